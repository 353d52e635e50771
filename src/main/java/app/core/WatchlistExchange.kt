package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The private watchlists tab: the sorted private watchlists, what happened to them (renamed,
 * deleted, duplicated, failed), opening, reordering, renaming and deleting one.
 */
interface WatchlistExchange {
    fun observeState(): Observable<PrivateWatchlistState>

    fun observeUpdates(): Observable<WatchlistChange>

    fun observeEvents(): Observable<WatchlistEvent>

    fun onOrderChange(descriptors: ListOfWatchlistSortingDescriptors)

    fun onSelectActiveWatchlistClick(watchlist: WatchlistScreenData)

    fun deleteWatchlist(watchlist: WatchlistScreenData): Completable

    fun renameWatchlist(watchlist: WatchlistScreenData, newName: String)
}
