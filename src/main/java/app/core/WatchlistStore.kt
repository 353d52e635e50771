package app.core

/**
 * Watchlists are keyed by name, and every change returns a Request.
 */
interface WatchlistStore {

    val watchlists: StateFlow<List<String>>

    fun getInstruments(watchlist: String): StateFlow<List<String>>

    fun createWatchlist(watchlist: String, currentInstruments: List<String>): Request
    fun removeInstruments(instruments: List<String>): Request
    fun clearAll(): Request
}
