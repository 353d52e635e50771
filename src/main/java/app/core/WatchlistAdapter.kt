/*
 * Shows the watchlists in a RecyclerView that supports drag reordering. Items live in an
 * AsyncListDiffer, which diffs each submitted list with WatchlistDiffCallback and posts the
 * resulting row changes. Binding wires the name, the active marker and the two buttons to the
 * callbacks. A touch listener on each row's grabber icon reports drags back to this adapter as an
 * ItemMoveListener.
 */
package app.core

import kotlin.Unit
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.PrivateWatchlistsItemBinding
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors

class WatchlistAdapter(
    val onActionClick: Function1<WatchlistSelectorViewHolder, Unit>,
    val onSortingClick: Function1<ListOfWatchlistSortingDescriptors, Unit>,
    val onWatchlistSelected: Function1<WatchlistScreenData, Unit>,
    val onMoreClick: Function2<View, WatchlistScreenData, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveListener {

    /**
     * Holds the current list, which is read-only, so every change goes through submitList with a
     * new list.
     */
    val differ = AsyncListDiffer(this, WatchlistDiffCallback())

    init {
        differ.addListListener { previousList, currentList ->
            println("differ.addListListener invoked")
        }
    }

    override fun getItemCount(): Int =
        differ.currentList.size

    /**
     * Swaps the items at [from] and [to] and submits the new list.
     */
    override fun onItemMoved(from: Int, to: Int) {
        // Works on a copy, because currentList itself cannot be modified.
        val list = differ.currentList.toMutableList()
        // Swaps in place: list[to] is read first and then overwritten with list[from]. For [A, B,
        // C] with from 0 and to 2, the result is [C, B, A].
        list[from] = list[to].also { list[to] = list[from] }
        differ.submitList(list)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WatchlistSelectorViewHolder
        val item = differ.currentList[position]
        viewHolder.binding.apply {
            watchlistName.text = item.name
            activeWatchlistIndicator.isVisible = item.isActive

            // Each listener captures the item bound at this position, and it is replaced on every
            // rebind.
            contextMenuButton.setOnClickListener {
                onMoreClick(it, item)
            }

            selectWatchlistButton.setOnClickListener {
                onWatchlistSelected(item)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PrivateWatchlistsItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return WatchlistSelectorViewHolder(binding, onWatchlistSelected)
            .apply {
                // Touches on the grabber icon go to ViewHolderTouchListener, together with this
                // adapter and the holder.
                this.binding.watchlistGrabberIcon
                    .setOnTouchListener(ViewHolderTouchListener(this@WatchlistAdapter, this))
            }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val sthHolder = holder as WatchlistSelectorViewHolder
        super.onViewRecycled(sthHolder)
        // Clears the context menu listener so that a recycled row keeps no reference to its old
        // item.
        sthHolder.binding.contextMenuButton.setOnClickListener(null)
    }
}
