/*
 * The click delegates to the fragment exchange's onEditClicked, so the exchange, not this
 * listener, decides which watchlist the editor opens on.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment

/**
 * The toolbar's edit button for a private watchlist: opens the editor on it, as the fragment's own
 * edit button does (the exchange's current watchlist is the one shown).
 */
class EditWatchlistClickListener(
    private val fragment: FullWatchlistFragment,
    private val watchlist: WatchlistScreenData,
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.exchange.onEditClicked()
}
