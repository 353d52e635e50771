/*
 * A listener attached to an AsyncListDiffer that prints one console line per committed list and
 * does nothing else.
 */
package app.core

import androidx.recyclerview.widget.AsyncListDiffer
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Told each time the public watchlists adapter's differ commits a new list; like the private
 * adapter's listener it only prints a line.
 */
class WatchlistListListener(private val adapter: WatchlistAdapter2) : AsyncListDiffer.ListListener<WatchlistScreenData> {
    /**
     * Both the previous and the current list are ignored. Only the fact that a commit happened
     * matters.
     */
    override fun onCurrentListChanged(previousList: List<WatchlistScreenData>, currentList: List<WatchlistScreenData>) {
        println("differ.addListListener invoked")
    }
}
