/*
 * A sealed class, so a when over it must cover all four cases. Failed carries only the error. The
 * other three carry the watchlist involved, plus a name or the new data for Created and Renamed.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * What happened to a watchlist on the all-watchlists screens, shown to the user as a snackbar.
 */
sealed class WatchlistEvent {
    data class Created(val watchlist: WatchlistScreenData, val name: String) : WatchlistEvent()
    data class Renamed(val watchlist: WatchlistScreenData, val newWatchlist: WatchlistScreenData) : WatchlistEvent()
    data class Select(val watchlist: WatchlistScreenData) : WatchlistEvent()
    data class Failed(val error: Throwable) : WatchlistEvent()
}
