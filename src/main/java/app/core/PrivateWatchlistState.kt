package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Holds the list of watchlists shown on the private watchlist screen.
 */
data class PrivateWatchlistState(val watchlists: List<WatchlistScreenData>)
