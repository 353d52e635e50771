/*
 * Declares the callbacks an expandable list adapter receives: drag ranges for group and child view
 * holders, notices of group changes, insertions, moves and removals and of child range changes,
 * and checks on whether a dragged group or child may be dropped.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public interface ExpandableAdapterListener<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {
    ItemDraggableRange onCreateChildDecoration(@NonNull CVH viewholder, int i, int i2);

    ItemDraggableRange onCreateGroupDecoration(@NonNull GVH viewholder, int i);

    void onGroupChanged(int i, int i2, boolean z);

    void onGroupInserted(int i, int i2);

    void onGroupMoved(int i, int i2, int i3, int i4);

    void onGroupRemoved(int i);

    void onChildRangeChanged(int i, int i2);

    boolean onGroupDropAllowed(@NonNull GVH viewholder, int i, int i2, int i3);

    boolean onChildDropAllowed(@NonNull CVH viewholder, int i, int i2, int i3, int i4);

    void onChildMoved(int i, int i2, int i3, int i4, boolean z);
}
