/*
 * Binds an expandable list of position groups. Each group row shows an instrument summary and
 * reflects the expand state, and each child row shows one position from its group. Data comes from
 * getGroups(), indexed first by group and then by position within the group. The plain
 * RecyclerView.Adapter members return fixed values or throw, because binding runs through the
 * group and child callbacks of ExpandableItemAdapter.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Expandable adapter that works only as a PositionListAdapter; the casts below throw for any other
 * subclass.
 */
public abstract class PositionGroupAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableItemAdapter<GVH, CVH> {
    /**
     * Fills one position row from groups[groupPosition].positions[childPosition]. It then attaches
     * new listeners that capture both indices and picks the background and divider by whether this
     * is the last row. Indices out of range throw from List.get.
     */
    @Override
    public void onBindChildViewHolder(@NonNull CVH holder, int groupPosition, int childPosition, int viewType, @NonNull List<Object> payloads) {
        PositionListAdapter adapter = (PositionListAdapter) this;
        PositionViewHolder2 viewHolder = (PositionViewHolder2) holder;
        viewHolder.bind(adapter.getGroups().get(groupPosition).getPositions().get(childPosition));
        View itemView = viewHolder.itemView;
        // The row listener and the close-button listener differ only in their last argument: 0 for
        // the row and 1 for the close button. The button exists only in layouts that contain it,
        // which is why the null check is there.
        itemView.setOnClickListener(new PositionClickListener(adapter, groupPosition, childPosition, 0));
        ImageButton closeButton = (ImageButton) viewHolder.itemView.findViewById(R.id.position_close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(new PositionClickListener(adapter, groupPosition, childPosition, 1));
        }
        // Example: with three positions lastIndex is 2, so children 0 and 1 keep the plain
        // background and a visible divider.
        int childCount = adapter.getGroups().get(groupPosition).getPositions().size();
        int lastIndex = childCount - 1;
        // the last child of a group gets the rounded bottom background and no divider
        if (childPosition == lastIndex) {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background_down_corner);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background);
        }
        View divider = viewHolder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            ViewExtensionsKt.setVisible(divider, childPosition != lastIndex);
        }
    }

    /**
     * Binds a group header from its ViewState. The background, divider, side icon and button
     * selection are read from the holder's expand state only at bind time, so they match that
     * state only as of the last bind.
     */
    @Override
    public void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, int viewType, @NonNull List<Object> payloads) {
        PositionListAdapter adapter = (PositionListAdapter) this;
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        PositionViewHolder.ViewState data = adapter.getGroups().get(groupPosition);
        viewHolder.getInstrumentSymbolView().setText(data.getInstrumentSymbol());
        viewHolder.getPositionsCountView().setText(data.getPositionsCount());
        viewHolder.getExpandButton().setSelected(viewHolder.getExpandState().isExpanded());
        StyledTextHelpersKt.setStyledText(viewHolder.getPositionSideView(), PortfolioViewMappersKt.sideCaption(data.getPositionSide()));
        StyledTextHelpersKt.setStyledText(viewHolder.getPositionOpenPlView(), PortfolioViewMappersKt.pnlCaption(data.getPositionOpenPL()));
        viewHolder.getPositionSizeView().setText(data.getPositionSize());
        // Example: an expanded header hides the icon whatever its state, and a collapsed header
        // shows it unless the state is IconState.None.
        ViewExtensionsKt.setVisible(viewHolder.getPositionSideIcon(), !viewHolder.getExpandState().isExpanded() && data.getIconState() != IconState.None);
        Number iconResource = PortfolioViewMappersKt.iconStateToResId(data.getIconState());
        // When the mapper gives null the image is left alone, so a recycled holder keeps its
        // previous drawable.
        if (iconResource != null) {
            int resId = iconResource.intValue();
            viewHolder.getPositionSideIcon().setImageResource(resId);
        }
        ImageButton expandButton = (ImageButton) viewHolder.itemView.findViewById(R.id.expand_collapse_btn);
        if (expandButton != null) {
            // The expand button and the whole row get separate listeners, both created on each
            // bind with the current group position.
            expandButton.setOnClickListener(new ClickDispatcher3(viewHolder, adapter, groupPosition));
        }
        viewHolder.itemView.setOnClickListener(new ItemClickListener(adapter, groupPosition));
        // Expanded headers round only the top corners and show a divider above their child rows.
        // Collapsed headers are fully rounded with no divider.
        if (viewHolder.getExpandState().isExpanded()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background_up_corner);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background_full_corner);
        }
        View divider = viewHolder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            ViewExtensionsKt.setVisible(divider, viewHolder.getExpandState().isExpanded());
        }
    }

    /**
     * The base view type and base item count are both 0, so the plain adapter path reports no
     * items.
     */
    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * Holders come from the group and child creation callbacks of ExpandableItemAdapter. Reaching
     * this plain path fails at once with IllegalStateException.
     */
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    /**
     * No stable ids at this level; every position reports RecyclerView.NO_ID.
     */
    @Override
    public final long getItemId(int position) {
        return RecyclerView.NO_ID;
    }

    /**
     * All groups and all children share view type 0, so one holder layout serves each kind.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Swiping is refused for every group.
     */
    public boolean isGroupSwipeable(int groupPosition) {
        return false;
    }

    /**
     * Both hooks return true, so every expand and collapse request goes through, whether or not
     * the user made it.
     */
    @Override
    public boolean onHookGroupCollapse(int i, boolean z, @Nullable Object collapsePayload) {
        return true;
    }

    @Override
    public boolean onHookGroupExpand(int i, boolean z, @Nullable Object expandPayload) {
        return true;
    }

    // advrecyclerview's other ExpandableItemAdapter members: the wrapper adapter calls the forms
    // above, these forms lead to them.
    @Override
    public void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, int viewType) {
        onBindGroupViewHolder(holder, groupPosition, viewType, Collections.emptyList());
    }

    @Override
    public void onBindChildViewHolder(@NonNull CVH holder, int groupPosition, int childPosition, int viewType) {
        onBindChildViewHolder(holder, groupPosition, childPosition, viewType, Collections.emptyList());
    }

    @Override
    public boolean onHookGroupCollapse(int groupPosition, boolean fromUser) {
        return onHookGroupCollapse(groupPosition, fromUser, null);
    }

    @Override
    public boolean onHookGroupExpand(int groupPosition, boolean fromUser) {
        return onHookGroupExpand(groupPosition, fromUser, null);
    }

    /**
     * Groups start collapsed, so each header's first bind takes the collapsed branch: full-corner
     * background and hidden divider.
     */
    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        return false;
    }
}
