package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * What the full watchlist screen shows: the watchlist and its rows (read by WatchlistUpdateConsumer).
 */
class WatchlistState(@JvmField val watchlist: WatchlistScreenData, @JvmField val items: List<WatchlistItemState>)
