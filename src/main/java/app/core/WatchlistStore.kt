package app.core

import io.reactivex.Observable

/**
 * Watchlists are keyed by name, and every change returns a Request.
 */
interface WatchlistStore {

    val watchlists: Observable<List<String>>

    fun getInstruments(watchlist: String): Observable<List<String>>

    fun createWatchlist(watchlist: String, currentInstruments: List<String>): Request
    fun removeInstruments(instruments: List<String>): Request
    fun clearAll(): Request
}
