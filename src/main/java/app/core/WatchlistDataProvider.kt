package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Supplies the screen data of one watchlist.
 */
interface WatchlistDataProvider {
    fun getScreenData(): WatchlistScreenData
}
