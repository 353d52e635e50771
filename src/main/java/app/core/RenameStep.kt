/*
 * A flatMap-style step whose branch is fixed by the constructor used. Giving a watchlist selects
 * the subscribe-then-read path; giving a name selects duplication. The private constructor keeps
 * exactly one of watchlist and newName non-null, which is why newName!! holds on the duplication
 * path.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The steps of [AllWatchlistsPresenter2.renameWatchlist]: for a watchlist, the content feed is
 * pointed at it and its content read; for a new name, the content is created as a watchlist under
 * that name.
 */
class RenameStep<T : Any, R : Any> private constructor(
    private val presenter: AllWatchlistsPresenter2,
    private val watchlist: WatchlistScreenData?,
    private val newName: String?
) : Function<T, ObservableSource<R>> {

    constructor(presenter: AllWatchlistsPresenter2, watchlist: WatchlistScreenData) : this(presenter, watchlist, null)

    constructor(presenter: AllWatchlistsPresenter2, newName: String) : this(presenter, null, newName)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): ObservableSource<R> = when (watchlist) {
        // The incoming value is cast to WatchlistWithInstruments2 and duplicated under the new
        // name, and toObservable adapts the result to the returned type.
        null -> presenter.actions.duplicateWatchlist(value as WatchlistWithInstruments2, newName!!).toObservable()
        else -> presenter.watchlistModelObservables
            .subscribeWatchlist(WatchlistDescriptionData(watchlist.id, watchlist.name, false, watchlist.isActive))
            .andThen(presenter.watchlistModelObservables.watchlistContent())
    } as Observable<R>
}
