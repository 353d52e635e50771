/*
 * A view model for private watchlists. It selects and subscribes the chosen watchlist, forwards
 * sorting, and runs rename, duplicate, delete and the create calls through OrderRepository. Each
 * action first turns screen data into a WatchlistDescriptionData request via createRequest.
 * Results come back as ActionResult and are converted by mapper objects into a Completable, a
 * Single or screen data. The state stream combines privately filtered screen data with the current
 * sorting descriptors.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.functions.BiFunction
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
    val actions: OrderRepository,
    val watchlistModelObservables: WatchlistModelObservables
) : WatchlistViewModel {

    /**
     * Success completes at once. Failure becomes an error Completable carrying the result's error,
     * so callers see failures in onError.
     */
    fun toCompletable(result: ActionResult<*>): Completable {
        return when (result) {
            is ActionResult.Success -> CompletableEmpty.INSTANCE
            is ActionResult.Failure -> Completable.error(result.error)
        }
    }

    override fun render(data: WatchlistScreenData) {
        // Selects the item before subscribing its content feed. The returned Disposable is not
        // kept here.
        allWatchlistsModel.selectItem(data.id)
        watchlistModelObservables.subscribeWatchlist(createRequest(data)).subscribe()
    }

    override fun setSortingDescriptors(descriptors: ListOfWatchlistSortingDescriptors) {
        watchListsPreferences.applySorting(descriptors)
    }

    override fun renameWatchlist(data: WatchlistScreenData, name: String): Completable {
        // The rename Single from the repository is flattened into a Completable by DelegateMapper,
        // which gets this view model and the selector 1.
        return SingleFlatMapCompletable(actions.renameWatchlist(createRequest(data), name), DelegateMapper(this, 1))
    }

    /**
     * Observable.just(1) only starts the chain. The first mapper gets the current name and the
     * last gets the new name. replay(1).refCount().take(1) lets a single intermediate result
     * through to the copy step. ObservableSingleSingle with a null default makes the returned
     * Single fail when no value arrives.
     */
    override fun duplicateWatchlist(data: WatchlistScreenData, newName: String): Single<WatchlistScreenData> {
        val name = data.name
        // Takes the first result once, then creates a copy of it under the new name.
        val watchlists = Observable.just(1).flatMap(WatchlistNameMapper<Int, WatchlistDescriptionData>(this, name, 1), false, Int.MAX_VALUE)
            .flatMap(DelegateMapper<WatchlistDescriptionData, Observable<WatchlistWithInstruments2>>(this, 3), false, Int.MAX_VALUE)
            .replay(1).refCount().take(1L)
            .flatMap(WatchlistNameMapper<WatchlistWithInstruments2, ActionResult<WatchlistDescriptionData?>>(this, newName, 0), false, Int.MAX_VALUE)

        // The final value is mapped to the copy's screen data.
        return ObservableSingleSingle(ObservableMap(watchlists, TradingHoursStateMapper.UNWRAP_RESULT), null)
    }

    /**
     * The selection reset below runs as soon as this method is called, while the delete itself
     * waits until the returned Completable is subscribed. So the selection is cleared even if the
     * delete later fails or is never subscribed.
     */
    override fun deleteWatchlist(data: WatchlistScreenData): Completable {
        // Deleting the active watchlist first clears the selection with -1 (the content feed follows
        // the first watchlist).
        if (data.isActive) {
            // The blank descriptor has id -1, an empty name and both flags true. Its subscription
            // Disposable is not kept.
            allWatchlistsModel.selectItem(-1)
            watchlistModelObservables.subscribeWatchlist(WatchlistDescriptionData(-1, "", true, true)).subscribe()
        }
        // DelegateMapper with selector 0 turns the delete result into the returned Completable.
        return SingleFlatMapCompletable(actions.deleteWatchlist(createRequest(data)), DelegateMapper(this, 0))
    }

    override fun createFromInstruments(watchlist: WatchlistWithInstruments): Completable {
        // Goes through updateWatchlist and completes without a value, unlike
        // createFromInstrumentsSingle, which calls createWatchlist and returns screen data.
        val tag = actions.updateWatchlist(WatchlistWithInstruments2(createRequest(watchlist.watchlist), watchlist.instruments))
        return SingleFlatMapCompletable(tag, DelegateMapper(this, 2))
    }

    override fun createFromInstrumentsSingle(instruments: WatchlistWithInstruments): Single<WatchlistScreenData> {
        val tag = actions.createWatchlist(WatchlistWithInstruments2(createRequest(instruments.watchlist), instruments.instruments))
        // SingleFlatMap requires RESULT_TO_SCREEN_DATA to return a Single, and that Single becomes
        // this method's result.
        return SingleFlatMap(tag, TradingHoursStateMapper.RESULT_TO_SCREEN_DATA)
    }

    /**
     * Built once at construction. combineLatest waits for both the filtered screen data and the
     * sorting descriptors, then re-emits when either changes. StateMapper receives this view
     * model, and the combined list is wrapped by WRAP_PRIVATE_LIST.
     */
    private val state: Observable<PrivateWatchlistState> =
            Observable.combineLatest(allWatchlistsModel.observeScreenData().map(TradingHoursStateMapper.FILTER_PRIVATE),
                watchListsPreferences.sortingDescriptors, StateMapper(this) as BiFunction<List<WatchlistScreenData>, List<WatchlistSortingDescriptor>, List<WatchlistScreenData>>)
                .map(TradingHoursStateMapper.WRAP_PRIVATE_LIST)

    /**
     * Returns the stream built at construction, not a new one per call.
     */
    override fun getState(): Observable<PrivateWatchlistState> = state

    private fun createRequest(item: WatchlistScreenData): WatchlistDescriptionData {
        // The third field is always true here and the fourth copies isActive. For example, an
        // active item with id 7 named Tech gives (7, Tech, true, true).
        return WatchlistDescriptionData(item.id, item.name, true, item.isActive)
    }
}
