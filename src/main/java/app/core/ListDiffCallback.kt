/*
 * Lets DiffUtil compare two edit-watchlist snapshots. Rows count as the same item when
 * instrumentSymbol matches, and as unchanged only when the states are equal. So an edited row with
 * the same symbol is reported as a change, not as a removal plus an insertion.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    val oldData: List<EditWatchlistItemState>,
    val newData: List<EditWatchlistItemState>
) : DiffUtil.Callback() {



    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition] == newData[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition].instrumentSymbol == newData[newItemPosition].instrumentSymbol
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun getOldListSize(): Int {
        return oldData.size

    }
}
