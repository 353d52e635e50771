/*
 * Immutable value holding a list of watchlist screen data, with data-class equality.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

data class PublicWatchlistState(val watchlists: List<WatchlistScreenData>)
