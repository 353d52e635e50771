/*
 * Presents all watchlists by combining the model's screen data with the user's sorting
 * descriptors, and passes user actions to the model, the sorting controller and the watchlist
 * feed. Whenever either source emits, combineLatest recomputes the list through StateMapper, so
 * the list reflects the latest of both. Renaming is built as a lazy chain: it resolves the
 * watchlist, maps it through COPY_WITH_FLAG, applies the new name, and returns one result.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.functions.BiFunction
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableSingleSingle
import io.reactivex.internal.operators.observable.ObservableMap

class AllWatchlistsPresenter2(
    private val allWatchlistsModel: WatchlistViewModelContract,
    private val watchListsPreferences: WatchlistSortingController,
    val actions: OrderRepository,
    val watchlistModelObservables: WatchlistObservables,
) : WatchlistScreenContract {

    /**
     * combineLatest emits nothing until both the filtered screen data and the sorting descriptors
     * have emitted once. After that, a new value from either side reruns StateMapper, which
     * receives this presenter, with the latest value of the other.
     */
    private val state = Observable.combineLatest(
        allWatchlistsModel.observeScreenData().map(TradingHoursStateMapper.FILTER_BY_TYPE),
        watchListsPreferences.sortingDescriptors,
        StateMapper(this) as BiFunction<List<WatchlistScreenData>, List<WatchlistSortingDescriptor>, List<WatchlistScreenData>>
    ).map(TradingHoursStateMapper.WRAP_PUBLIC_LIST)

    /**
     * Every caller gets the same stream object, and each subscriber sets up its own subscription
     * to both sources.
     */
    override fun getState() = state

    override fun updateWatchlist(data: WatchlistScreenData) {
        // Opening a watchlist selects it by id in the model and points the content feed at it.
        allWatchlistsModel.selectItem(data.id)
        // subscribe() starts the request at once, so the feed switches to the selected watchlist
        // without the caller subscribing to anything.
        watchlistModelObservables.subscribeWatchlist(WatchlistDescriptionData(data.id, data.name, false, true)).subscribe()
    }

    override fun updateSorting(descriptors: ListOfWatchlistSortingDescriptors) {
        watchListsPreferences.restoreSorting(descriptors)
    }

    override fun renameWatchlist(data: WatchlistScreenData, newName: String): Single<WatchlistScreenData> {
        // Builds a single-result chain from the given watchlist and the new name
        val current = Observable.just(1).flatMap(RenameStep<Int, WatchlistWithInstruments2>(this, data), false, Int.MAX_VALUE)
            .replay(1).refCount().take(1L)
        // current is capped at one emission by take(1), so this map and the rename step that
        // follows run at most once for each subscription.
        val renamed = ObservableMap(current, TradingHoursStateMapper.COPY_WITH_FLAG)
            .flatMap(RenameStep<WatchlistWithInstruments2, ActionResult<WatchlistDescriptionData?>>(this, newName), false, Int.MAX_VALUE)
        // With a null default, ObservableSingleSingle makes a Single that fails with
        // NoSuchElementException if no item arrives and with IllegalArgumentException if more than
        // one arrives. Nothing runs until the Single is subscribed.
        return ObservableSingleSingle(ObservableMap(renamed, TradingHoursStateMapper.UNWRAP_RESULT_2), null)
    }

}
