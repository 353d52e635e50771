/*
 * Supports drag-to-reorder in a RecyclerView through ItemTouchHelper. Drag directions come from
 * the constructor and swiping is disabled. Moves are forwarded to the adapter when it implements
 * ItemMoveListener, and the dragged row is dimmed to half opacity while held.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ReorderTouchCallback(i: Int) : ItemTouchHelper.SimpleCallback(i, 0) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val ref = recyclerView.adapter as? ItemMoveListener

        ref?.onItemMoved(
            viewHolder.bindingAdapterPosition,
            target.bindingAdapterPosition
        )

        // Returns false when the adapter is not an ItemMoveListener, which tells ItemTouchHelper
        // the move did not take place.
        return ref != null
    }


    /**
     * Restores full opacity once the drag ends, undoing the dimming set in onSelectedChanged.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.alpha = 1f
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    /**
     * Left empty because the swipe directions passed to the superclass are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
