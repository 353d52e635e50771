/*
 * The interface has two subscribe calls, each a Completable that reports only success or failure.
 * It also has two streams: one delivers watchlist content, the other the description of a
 * watchlist found by name.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The watchlist streams of the client model: the content of the subscribed watchlist, a watchlist
 * looked up by name, and the requests that point the content and mini-chart feeds at a watchlist.
 */
interface WatchlistModelObservables {

    /**
     * Takes the same kind of instrument name list the quote loading uses.
     */
    fun subscribeMiniCharts(instruments: List<String>): Completable

    fun subscribeWatchlist(watchlistDescription: WatchlistDescriptionData): Completable

    fun watchlistContent(): Observable<WatchlistWithInstruments2>

    fun observeWatchlist(watchlistName: String): Observable<WatchlistDescriptionData>
}
