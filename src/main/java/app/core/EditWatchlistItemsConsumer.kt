package app.core

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment
import io.reactivex.functions.Consumer

/**
 * Puts the editor's rows into the edit-watchlist list (ResultDispatcher's kind 3): the list shows
 * only when there are rows and no rename is in progress, the hint only for an empty list.
 */
class EditWatchlistItemsConsumer(
    private val fragment: EditWatchlistFragment,
    private val adapter: EditWatchlistAdapter
) : Consumer<List<EditWatchlistItemState>> {
    override fun accept(list: List<EditWatchlistItemState>) {
        fragment.binding.editWatchlistList.visibility =
            if (list.isNotEmpty() && fragment.exchange.getMode() !is EditMode.Rename) View.VISIBLE else View.GONE
        fragment.binding.addSymbolsHint.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The diff must be computed before the items are replaced, because it compares the old
        // contents with the new list.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(adapter.items, list))
        adapter.items.clear()
        adapter.items.addAll(list)
        val recyclerView = adapter.recyclerView
        // Updates are dispatched only when the adapter is attached and no layout pass is running.
        if (recyclerView != null && !recyclerView.isComputingLayout) {
            diffResult.dispatchUpdatesTo(adapter)
        }
    }
}
