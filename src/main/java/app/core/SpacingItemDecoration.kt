/*
 * Sets item offsets for a RecyclerView along its orientation. Every item gets spaceStart after it,
 * the first item also gets spaceEdge before it, and the last item's trailing space is replaced by
 * spaceEnd.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds space between list items.
 */
class SpacingItemDecoration(
    private val spaceStart: Int,
    private val spaceEdge: Int = 0,
    private val spaceEnd: Int = 0,
    private var orientation: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Example: horizontal, 3 items, spaceStart 8, spaceEdge 16, spaceEnd 4. Item 0 gets left 16
     * and right 8, item 1 gets right 8, and item 2 gets right 4. A single item gets both edge
     * values.
     */
    override fun getItemOffsets(
        rect: Rect,
        itemView: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any value other than HORIZONTAL is laid out as vertical and uses top and bottom.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                rect.right = spaceStart
                if (parent.getChildAdapterPosition(itemView) == 0) {
                    rect.left = spaceEdge
                }
                // Position plus one equals itemCount only for the last item. With a null adapter
                // there is never a match.
                when (parent.getChildAdapterPosition(itemView) + 1) {
                    parent.adapter?.itemCount -> {
                        rect.right = spaceEnd
                    }
                }
            }
            else -> {
                rect.bottom = spaceStart
                if (parent.getChildAdapterPosition(itemView) == 0) {
                    rect.top = spaceEdge
                }
                when (parent.getChildAdapterPosition(itemView) + 1) {
                    parent.adapter?.itemCount -> {
                        rect.bottom = spaceEnd
                    }
                }
            }
        }
    }
}
