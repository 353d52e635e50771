/*
 * Contract for an adapter that shows groups of child rows, with separate view holder types for
 * groups and children. Implementers report group and child counts, view types and ids, create and
 * bind holders for both levels, and decide whether a group may expand, collapse or be moved.
 */
package app.core;

import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface ExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {

    /**
     * View types are limited to a signed 24-bit range, -8388608 to 8388607; values outside it
     * break the annotation's contract.
     */
    @IntRange(from = -8388608L, to = 8388607L)
    int getChildViewType(int groupPosition);

    @IntRange(from = -8388608L, to = 8388607L)
    int getChildType(int groupPosition, int childPosition);

    @NonNull
    GVH createGroupViewHolder(ViewGroup parent, @IntRange(from = -8388608L, to = 8388607L) int viewType);

    @NonNull
    CVH createChildViewHolder(ViewGroup parent, @IntRange(from = -8388608L, to = 8388607L) int viewType);

    void bindGroup(@NonNull GVH holder, int groupPosition, @IntRange(from = -8388608L, to = 8388607L) int viewType, List<Object> payloads);

    void bindChild(@NonNull CVH holder, int groupPosition, int childPosition, @IntRange(from = -8388608L, to = 8388607L) int viewType, List<Object> payloads);

    boolean isGroupExpandableAt(int groupPosition);

    boolean isGroupExpandable(int groupPosition, boolean recursive, Object placeholder);

    boolean canCollapseGroup(int groupPosition, boolean recursive, Object placeholder);

    /**
     * Group and child ids must fit a signed 28-bit range, -134217728 to 134217727, even though the
     * return type is long.
     */
    @IntRange(from = -134217728L, to = 134217727L)
    long getGroupId(int groupPosition);

    int getGroupCount();

    int getChildCount(int groupPosition);

    @IntRange(from = -134217728L, to = 134217727L)
    long getChildItemId(int groupPosition, int childPosition);

    boolean canMoveGroup(@NonNull GVH groupHolder, int groupFrom, int groupTo, int direction, boolean isDragging);

}
