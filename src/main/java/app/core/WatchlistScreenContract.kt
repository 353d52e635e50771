/*
 * Watchlist screen contract: observe the public state, push new watchlist data or sorting, and
 * rename a watchlist, getting the renamed data back as a Single.
 */
package app.core

import io.reactivex.Single
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors

interface WatchlistScreenContract {
    fun getState(): Observable<PublicWatchlistState>
    fun updateWatchlist(watchlistData: WatchlistScreenData)
    fun updateSorting(sortingDescriptor: ListOfWatchlistSortingDescriptors)
    fun renameWatchlist(watchlistData: WatchlistScreenData, newName: String): Single<WatchlistScreenData>
}
