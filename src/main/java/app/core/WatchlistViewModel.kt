package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Observable

interface WatchlistViewModel {
    fun render(watchlist: WatchlistScreenData)

    fun setSortingDescriptors(watchlistConfiguration: ListOfWatchlistSortingDescriptors)

    /**
     * The Single variant emits the created watchlist; the PendingRequest variant wraps the same
     * creation for request tracking.
     */
    fun createWatchlistSingle(watchlist: WatchlistScreenData, nameInput: String): SingleResult<WatchlistScreenData>
    fun createWatchlist(watchlist: WatchlistScreenData, nameInput: String): PendingRequest

    fun createFromInstrumentsSingle(
        watchlistWithInstruments: WatchlistWithInstruments
    ): SingleResult<WatchlistScreenData>
    fun createFromInstruments(
        watchlistWithInstruments: WatchlistWithInstruments
    ): PendingRequest
    fun deleteWatchlist(watchlist: WatchlistScreenData): PendingRequest

    fun getState(): Observable<WatchlistViewState>
}
