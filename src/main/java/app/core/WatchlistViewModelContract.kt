package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Watchlist screen data, visibility and selection by position.
 */
interface WatchlistViewModelContract {

    fun observeScreenData(): rl0<List<WatchlistScreenData>>
    fun selectItem(position: Int)
    fun observeVisible(): rl0<Boolean>
}
