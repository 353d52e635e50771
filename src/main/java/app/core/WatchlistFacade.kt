/*
 * Adapts the public watchlist model and the all-watchlists model to the watchlist screen. Sorting
 * and screen data go straight to the public model, and names come from the all-watchlists stream.
 * buildScreen renames a watchlist with a generated name and announces the outcome on an update
 * stream.
 */
package app.core

import io.reactivex.Completable
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class WatchlistFacade(
    private val publicWatchlistModel: WatchlistScreenContract,
    private val nameGenerator: TemplateRenderer,
    allWatchlistsModel: WatchlistViewModelContract
) : WatchlistScreenModel {
    @JvmField internal val updatesSubject: PublishSubject<WatchlistEvent> = PublishSubject.create()
    /**
     * ObservableHide stops subscribers from casting back to the subject and emitting. Events
     * published before a subscription are lost.
     */
    override val updates: Observable<WatchlistEvent> = ObservableHide(updatesSubject)

    override val sortingState: Observable<PublicWatchlistState>
        get() = publicWatchlistModel.getState()

    override fun setSortingDescriptors(watchlistConfiguration: ListOfWatchlistSortingDescriptors) {
        publicWatchlistModel.updateSorting(watchlistConfiguration)
    }

    override fun setScreenData(watchlist: WatchlistScreenData) {
        publicWatchlistModel.updateWatchlist(watchlist)
    }

    /**
     * Each screen-data emission is reduced to its names, keeping list order.
     */
    override val watchlistNames: Observable<List<String>> =
        ObservableMap(allWatchlistsModel.observeScreenData()) { watchlists ->
            watchlists.map { it.name }
        }

    /**
     * The name is rendered and the rename Single obtained at call time, not at subscription. On
     * success a Created event carries the new name. On error a Failed event is emitted and the
     * error still reaches the subscriber.
     */
    override fun buildScreen(watchlist: WatchlistScreenData, existingNames: List<String>): Completable {
        val name = nameGenerator.render(watchlist.name, existingNames)
        val created = SingleDoOnSuccess(
            publicWatchlistModel.renameWatchlist(watchlist, name)
        ) { updatesSubject.onNext(WatchlistEvent.Created(watchlist, name)) }
        return CompletableFromSingle(created).doOnError { error ->
            updatesSubject.onNext(WatchlistEvent.Failed(error))
        }
    }

}
