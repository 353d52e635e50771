/*
 * Holds a watchlist's id, name and type as one plain value.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType

data class RawWatchlist(
    val id: Int,
    val name: String,
    val type: WatchlistType
)
