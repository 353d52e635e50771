package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableSingleSingle
import io.reactivex.internal.operators.completable.CompletableEmpty

internal class WatchlistsViewModel(
    private val allWatchlistsModel: WatchlistViewModelContract,
    private val watchListsPreferences: WatchlistSortingController,
    private val actions: OrderRepository,
    private val watchlistModelObservables: WatchlistModelObservables
) : WatchlistViewModel {

    /**
     * Success completes at once; failure fails with its exception.
     */
    fun toCompletable(result: Result2): Completable {
        return when (result) {
            is Result2.Success -> CompletableEmpty.INSTANCE
            is Result2.Failure -> Completable.error(result.exception)
        }
    }

    override fun render(data: WatchlistScreenData) {
        allWatchlistsModel.selectItem(data.id)
    }

    override fun setSortingDescriptors(descriptors: ListOfWatchlistSortingDescriptors) {
        watchListsPreferences.applySorting(descriptors)
    }

    override fun createWatchlist(data: WatchlistScreenData, name: String): Completable {
        return SingleFlatMapCompletable(actions.modifyOrder(createRequest(data), name), WatchlistResultMapper(this, 1))
    }

    override fun createWatchlistSingle(data: WatchlistScreenData, newName: String): Single<WatchlistScreenData> {
        val name = data.name
        // Takes the first result once, then looks it up under the new name.
        val watchlists = Observable.x(1).u(WatchlistNameMapper(this, name, 1), false, Int.MAX_VALUE)
            .u(WatchlistResultMapper(this, 3), false, Int.MAX_VALUE)
            .B(1).K().I(1L)
            .u(WatchlistNameMapper(this, newName, 0), false, Int.MAX_VALUE)

        // The final value is mapped to renamed screen data.
        return ObservableSingleSingle(ObservableMap(watchlists, WatchlistStateMapper.UNWRAP_RESULT), null)
    }

    override fun deleteWatchlist(data: WatchlistScreenData): Completable {
        // Deleting the active watchlist first clears the selection with -1.
        if (data.active) {
            allWatchlistsModel.selectItem(-1)
        }
        return SingleFlatMapCompletable(actions.cancelOrder(createRequest(data)), WatchlistResultMapper(this, 0))
    }

    override fun createFromInstruments(watchlist: WatchlistWithInstruments): Completable {
        val tag = actions.loadSymbols(WatchlistWithInstruments2(createRequest(watchlist.watchlist), watchlist.instruments))
        return SingleFlatMapCompletable(tag, WatchlistResultMapper(this, 2))
    }

    override fun createFromInstrumentsSingle(instruments: WatchlistWithInstruments): Single<WatchlistScreenData> {
        val tag = actions.loadOrders(WatchlistWithInstruments2(createRequest(instruments.watchlist), instruments.instruments))
        return SingleFlatMap(tag, WatchlistStateMapper.RESULT_TO_SCREEN_DATA)
    }

    /**
     * Recomputed whenever the watchlists or sorting descriptors change.
     */
    override val state: Observable<WatchlistsState> =
            Observable.combineLatest(allWatchlistsModel.watchlists().map(WatchlistStateMapper.FILTER_PRIVATE),
                watchListsPreferences.sortingDescriptors(), WatchlistSortingMapper.watchlistsSorter)
                .map(WatchlistStateMapper.WRAP_PRIVATE_LIST)

    private fun createRequest(item: WatchlistScreenData): WatchlistDescriptionData {
        // Keeps id, name and active flag, with the third field always true.
        return WatchlistDescriptionData(item.id, item.name, true, item.active)
    }
}
