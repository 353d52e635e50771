/*
 * Contract for a watchlist screen's view model. It takes render and sorting input, offers
 * operations that duplicate, rename, create and delete watchlists, and exposes a state stream.
 */
package app.core

import io.reactivex.Single
import io.reactivex.Completable
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Observable

interface WatchlistViewModel {
    /**
     * Pushes the given watchlist into the view model for display.
     */
    fun render(watchlist: WatchlistScreenData)

    fun setSortingDescriptors(watchlistConfiguration: ListOfWatchlistSortingDescriptors)

    /**
     * [duplicateWatchlist] copies the watchlist under the new name and emits the copy;
     * [renameWatchlist] renames the watchlist itself.
     */
    fun duplicateWatchlist(watchlist: WatchlistScreenData, nameInput: String): Single<WatchlistScreenData>
    fun renameWatchlist(watchlist: WatchlistScreenData, nameInput: String): Completable

    /**
     * Creation comes in two forms: the Single emits the created watchlist, while the Completable
     * below signals only completion or error.
     */
    fun createFromInstrumentsSingle(
        watchlistWithInstruments: WatchlistWithInstruments
    ): Single<WatchlistScreenData>
    fun createFromInstruments(
        watchlistWithInstruments: WatchlistWithInstruments
    ): Completable
    /**
     * Deletion reports only completion or error, with no resulting watchlist.
     */
    fun deleteWatchlist(watchlist: WatchlistScreenData): Completable

    fun getState(): Observable<PrivateWatchlistState>
}
