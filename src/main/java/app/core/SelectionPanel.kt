/*
 * A draggable recycler view holder for an edit-watchlist row, keeping its bound views and a
 * callback that reports a row index together with its selected flag.
 */
package app.core

import kotlin.Unit
import com.taldalin.dx.databinding.EditWatchlistItemBinding
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

class SelectionPanel(
    val binding: EditWatchlistItemBinding,
    val onSelected: (index: Int, isSelected: Boolean) -> Unit
) : AbstractDraggableItemViewHolder(binding.root) {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
