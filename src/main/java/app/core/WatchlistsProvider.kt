/*
 * One call returns a stream whose every emission is a whole list of raw watchlists.
 */
package app.core

import io.reactivex.Observable

/**
 * The user's private and public watchlists as the server lists them.
 */
interface WatchlistsProvider {
    fun getWatchlists(): Observable<List<RawWatchlist>>
}
