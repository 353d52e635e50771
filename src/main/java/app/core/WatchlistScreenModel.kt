/*
 * The interface mixes three streams with two setters and one Completable call.
 * setSortingDescriptors and setScreenData return nothing, so their effect shows only on the
 * streams. buildScreen takes the names already in use alongside the source watchlist and returns a
 * Completable.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The public watchlists tab: the sorted public watchlists, the names in use, opening one, and
 * copying one into a new private watchlist, with the outcome reported on [updates].
 */
interface WatchlistScreenModel {
    val updates: Observable<WatchlistEvent>

    val sortingState: Observable<PublicWatchlistState>

    val watchlistNames: Observable<List<String>>

    fun setSortingDescriptors(watchlistConfiguration: ListOfWatchlistSortingDescriptors)

    fun setScreenData(watchlist: WatchlistScreenData)

    fun buildScreen(watchlist: WatchlistScreenData, existingNames: List<String>): Completable
}
