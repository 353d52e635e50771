/*
 * Streams watchlists and looks up a possibly null description by watchlist title. Adding
 * instruments and updating a description are exposed as Completable operations.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Observable

interface WatchlistRepository {
    val watchlists: Observable<WatchlistWithInstruments2>

    fun watchlistDescription(watchlistTitle: String): Observable<WatchlistDescriptionData?>

    fun addInstruments(names: List<String>): Completable

    fun updateDescription(description: WatchlistDescriptionData): Completable
}
