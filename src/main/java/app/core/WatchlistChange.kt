/*
 * Results of watchlist operations. Being sealed, it lets a when over all four cases be exhaustive
 * without an else branch.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

sealed class WatchlistChange {

    data class Renamed(val fromName: String, val toName: String) : WatchlistChange()
    data class Deleted(val watchlist: WatchlistScreenData) : WatchlistChange()
    data class Duplicated(val fromWatchlist: WatchlistScreenData, val toWatchlist: WatchlistScreenData) : WatchlistChange()
    data class Failure(val exception: Throwable) : WatchlistChange()
}
