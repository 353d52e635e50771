/*
 * Adds topOffset of space above every list item except the one at adapter position 0. In mode 0,
 * items whose expand state has the bit with value 2 set get no offset either. Any mode other than
 * 0 uses only the position rule.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder

class ItemSpacingDecoration(
    val topOffset: Int,
    val mode: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when(mode) {
            0 -> {
                // In mode 0 every view holder in the list must be an ExpandableItemViewHolder, or
                // this cast throws.
                val holder = parent.getChildViewHolder(view) as ExpandableItemViewHolder
                val flags = holder.expandState.flags
                if ((flags and 2) == 0 && parent.getChildAdapterPosition(view) != 0) {
                    rect.top = topOffset
                }
            }
            else -> {
                if (parent.getChildAdapterPosition(view) != 0) {
                    rect.top = topOffset
                }
            }
        }
    }
}
