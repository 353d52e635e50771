/*
 * Sends a click on a position row, or on its close button, to the adapter's callback, passing the
 * data item at the stored indexes. One listener type serves two adapters. The adapter it holds
 * decides whether the indexes point into a group's child list or into a flat item list.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The position rows' click listener of InstrumentListAdapter: kind 0 (the row) reports the row's
 * item to the row callback, kind 1 (the close button) to the close callback. For PositionListAdapter's
 * child rows it reports the group's child: kind 0 (the row) to the child callback, kind 1 (the close
 * button) to the long-click (close) callback.
 */
public final class PositionClickListener implements View.OnClickListener {
    /**
     * Typed as Object because either adapter kind is stored; onClick tells them apart with
     * instanceof.
     */
    public final Object adapter;
    public final int position;
    public final int childPosition;
    public final int kind;

    public PositionClickListener(InstrumentListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        // -1 means there is no child index; the flat-list branch never reads it.
        this.childPosition = -1;
        this.kind = kind;
    }

    public PositionClickListener(PositionListAdapter adapter, int groupPosition, int childPosition, int kind) {
        this.adapter = adapter;
        this.position = groupPosition;
        this.childPosition = childPosition;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter instanceof PositionListAdapter) {
            PositionListAdapter list = (PositionListAdapter) adapter;
            // Any kind other than 0 goes to the long-click callback, not just kind 1.
            Function1 callback = kind == 0 ? list.getOnChildClick() : list.getOnChildLongClick();
            // Indexes are resolved when the click happens, not at construction, so the item is
            // whatever the lists hold at that moment.
            callback.invoke(list.getGroups().get(position).getPositions().get(childPosition));
            return;
        }
        InstrumentListAdapter rows = (InstrumentListAdapter) adapter;
        // Every nonzero kind goes to onSecondaryAction, cast here to Function1 before it is
        // invoked.
        Function1 callback = kind == 0 ? rows.getOnItemClick() : (Function1) rows.getOnSecondaryAction();
        callback.invoke(rows.getItems().get(position));
    }
}
