package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState;

import java.util.List;
import java.util.Objects;

/**
 * Expandable adapter that works only as a NetPositionAdapter; the casts below throw for any other
 * subclass.
 */
public abstract class PositionGroupAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableAdapter<GVH, CVH> {
    @Override
    public void onBindChildViewHolder(@NonNull CVH holder, int groupPosition, int childPosition, int viewType, @NonNull List<Object> payloads) {
        NetPositionAdapter adapter = (NetPositionAdapter) this;
        PositionViewHolder viewHolder = (PositionViewHolder) holder;
        viewHolder.bind(adapter.netPositionList.get(groupPosition).children.get(childPosition));
        View itemView = viewHolder.itemView;
        itemView.setOnClickListener(new PositionClickListener(adapter, groupPosition, childPosition, 0));
        ImageButton closeButton = (ImageButton) viewHolder.itemView.findViewById(R.id.position_close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(new PositionClickListener(adapter, groupPosition, childPosition, 1));
        }
        // Worked number: with 3 children the last index is 2, so only child 2 gets the
        // bottom-corner background and a hidden divider.
        int childCount = adapter.netPositionList.get(groupPosition).children.size();
        Objects.requireNonNull(adapter.childDecorator);
        int lastIndex = childCount - 1;
        // the last child of a group gets the rounded bottom background and no divider
        if (childPosition == lastIndex) {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background_down_corner);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background);
        }
        View divider = viewHolder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            ViewVisibility.setVisible(divider, childPosition != lastIndex);
        }
    }

    @Override
    public void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, int viewType, @NonNull List<Object> payloads) {
        NetPositionAdapter adapter = (NetPositionAdapter) this;
        NetPositionViewHolder viewHolder = (NetPositionViewHolder) holder;
        NetPositionViewHolder.Data data = adapter.netPositionList.get(groupPosition);
        viewHolder.titleView.setText(data.title);
        viewHolder.subtitleView.setText(data.subtitle);
        viewHolder.expandIndicator.setSelected(viewHolder.expandState.isExpanded());
        ValueTextBinder.bind(viewHolder.primaryValueView, PositionFormatter.formatPrimary(data.primaryValue));
        ValueTextBinder.bind(viewHolder.secondaryValueView, PositionFormatter.formatSecondary(data.secondaryValue));
        viewHolder.labelView.setText(data.label);
        // The icon shows only while the group is collapsed and its state is not None.
        ViewVisibility.setVisible(viewHolder.iconView, !viewHolder.expandState.isExpanded() && data.iconState != IconState.None);
        // A null resource means no icon to set; the view keeps its previous image.
        Number iconResource = PositionFormatter.iconResource(data.iconState);
        if (iconResource != null) {
            int resId = iconResource.intValue();
            viewHolder.iconView.setImageResource(resId);
        }
        ImageButton expandButton = (ImageButton) viewHolder.itemView.findViewById(R.id.expand_collapse_btn);
        if (expandButton != null) {
            expandButton.setOnClickListener(new ExpandCollapseClickListener(viewHolder, adapter, groupPosition));
        }
        viewHolder.itemView.setOnClickListener(new GroupClickListener(adapter, groupPosition));
        // Group state is refreshed on every bind, before the background is chosen from the expand
        // state.
        adapter.refreshGroupState();
        Objects.requireNonNull(adapter.groupDecorator);
        // Expanded groups get top corners only, so they join the children beneath; collapsed
        // groups get all corners rounded.
        if (viewHolder.expandState.isExpanded()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background_up_corner);
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.portfolio_item_background_full_corner);
        }
        View divider = viewHolder.itemView.findViewById(R.id.divider);
        if (divider != null) {
            ViewVisibility.setVisible(divider, viewHolder.expandState.isExpanded());
        }
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Holders are created through the expandable callbacks; reaching this method throws.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return RecyclerView.NO_ID;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isGroupSwipeable(int groupPosition) {
        return false;
    }

    @Override
    public boolean onHookGroupCollapse(int i, boolean z, @Nullable Object collapsePayload) {
        return true;
    }

    @Override
    public boolean onHookGroupExpand(int i, boolean z, @Nullable Object expandPayload) {
        return true;
    }

}
