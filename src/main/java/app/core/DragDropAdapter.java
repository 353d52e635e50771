/*
 * Callbacks that an adapter over holders of type T implements to support dragging. It supplies the
 * draggable range for a holder, decides whether a move may drop between positions, and gets
 * notices when sections or item ranges change or are removed.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public interface DragDropAdapter<T extends RecyclerView.ViewHolder> {

    @Nullable
    ItemDraggableRange createDragView(@NonNull T viewHolder, int position);

    boolean canDrop(@NonNull T viewHolder, int fromPosition, int toPosition, int startWithIndex);

    void onSectionChanged(int sectionIndex);

    void onRangeChanged(int positionStart, int itemCount, boolean isHeader);

    void onRangeRemoved(int start, int count);

}
