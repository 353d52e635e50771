/*
 * RecyclerView asks for each row's offsets during layout. This decoration sets only the bottom
 * inset, and only for rows before the last one.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [verticalSpace] pixels below every row but the last, so the list background shows
 * through as a divider between rows.
 */
class ListDividerDecoration(private val verticalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example: with 5 items, positions 0 to 3 get the space and position 4 gets none. With an
        // empty adapter, count - 1 is -1, so no row gets space.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = verticalSpace
        }
    }
}
