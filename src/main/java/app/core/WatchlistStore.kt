package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Watchlists are keyed by name, and every change returns a Completable request.
 */
interface WatchlistStore {

    fun getWatchlists(): Observable<List<String>>

    fun getInstruments(watchlist: String): Observable<List<String>>

    fun createWatchlist(watchlist: String, currentInstruments: List<String>): Completable
    fun removeInstruments(instruments: List<String>): Completable
    fun clearAll(): Completable
}
