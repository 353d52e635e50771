/*
 * A click listener whose behavior is fixed at construction by kind. The first constructor sets
 * kind 0: a click toggles the expandable group of a position row. The second sets kind 1: a click
 * records the row position on the study settings holder and passes the plot's name to its reset
 * listener. target, extra and position hold that kind's objects and are cast back in onClick.
 */
package app.core;

import android.view.View;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher3 implements View.OnClickListener {

    /**
     * Set to 0 by the position-row constructor and to 1 by the study constructor; any value other
     * than 0 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public final Object extra;

    public final int position;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                PositionViewHolder holder = (PositionViewHolder) target;
                PositionListAdapter adapter = (PositionListAdapter) extra;
                int adapterPosition = position;

                // Each check throws if the cast object is null, before the expand state is read.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // An expanded group is collapsed and a collapsed one is expanded at position; if
                // the adapter has no expandable item manager, the click does nothing.
                if (holder.getExpandState().isExpanded()) {
                    RecyclerViewExpandableItemManager expandableAdapter = adapter.getExpandableItemManager();
                    if (expandableAdapter != null) {
                        expandableAdapter.collapseGroup(adapterPosition);
                        return;
                    }
                    return;
                }
                RecyclerViewExpandableItemManager expandableAdapter = adapter.getExpandableItemManager();
                if (expandableAdapter != null) {
                    expandableAdapter.expandGroup(adapterPosition);
                }
            }
            default -> {
                StudySettingsViewHolder holder = (StudySettingsViewHolder) target;
                int adapterPosition = position;
                StudyPlotTO plot = (StudyPlotTO) extra;

                // The position is stored before the listener is called, so it is already set when
                // the listener runs.
                holder.settingsHolder.lastCount = adapterPosition;
                holder.onResetListener.accept(plot.name);
            }
        }
    }

    public ClickDispatcher3(PositionViewHolder holder, PositionListAdapter adapter, int position) {
        this.kind = 0;
        this.target = holder;
        this.extra = adapter;
        this.position = position;
    }

    public ClickDispatcher3(StudySettingsViewHolder lifecycleOwner,
                     int id, StudyPlotTO input) {
        this.kind = 1;
        this.target = lifecycleOwner;
        this.position = id;
        this.extra = input;
    }

}
