package app.core

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class WatchlistInstrumentsManager(
    watchlistCounts: Observable<Int>,
    val actions: OrderRepository,
    val observables: WatchlistObservables
) : WatchlistStore {

    /**
     * distinctUntilChanged skips repeated counts; replay(1) with refCount lets subscribers share
     * the latest watchlist and drops the upstream once none remain.
     */
    val instrumentsSource: Observable<WatchlistWithInstruments2> =
        watchlistCounts.distinctUntilChanged()
            .switchMap { observables.subscribeWatchlist(CURRENT).andThen(observables.watchlistContent()) }
            .switchMap { observables.subscribeMiniCharts(it.instruments).andThen(Observable.just(it)) }
            .replay(1)
            .refCount()

    val instrumentNames: Observable<List<String>> = instrumentsSource.map {
        it.instruments
    }

    override fun createWatchlist(watchlistName: String, instruments: List<String>): Completable =
        "Editing instruments, modified list: $instruments".let {
            // take(1) uses only the first emitted watchlist, so a single write follows the current
            // state.
            watchlistFor(watchlistName).take(AWAIT_TIMEOUT_SEC)
                .flatMapCompletable { persist(it.copy(instruments = instruments)) }
        }

    override fun removeInstruments(instruments: List<String>): Completable =
        "Adding instruments: $instruments".let {
            // The last replayed watchlist is used, and the given instruments are added to it.
            instrumentsSource.take(AWAIT_TIMEOUT_SEC)
                .flatMapCompletable { watchlist ->
                    persist(watchlist.copy(instruments = watchlist.instruments + instruments))
                }
        }

    /**
     * The current names are taken once and an empty watchlist is written for every name, so this
     * completes when those writes complete.
     */
    override fun clearAll(): Completable = instrumentNames.take(1).flatMapCompletable {
        Completable.merge(
            it.map {
                persist(WatchlistWithInstruments2(WatchlistDescriptionData(-1, it, true, false), emptyList()))
            }
        )
    }

    override fun getInstruments(watchlistName: String): Observable<List<String>> =
        watchlistFor(watchlistName).map {
            it.instruments
        }

    override fun getWatchlists(): Observable<List<String>> = instrumentNames

    // A watchlist without an id (-1) has not been stored yet and is created; otherwise it is updated.
    fun persist(watchlist: WatchlistWithInstruments2): Completable {
        watchlist.watchlistDescriptionData.run {
            // A watchlist id of -1 goes through createWatchlist and subscribeWatchlist; any other id through
            // updateWatchlist and subscribeMiniCharts.
            return when (id) {
                -1 -> SingleFlatMapCompletable(
                    actions.createWatchlist(watchlist),
                    Function { it.then { created -> observables.subscribeWatchlist(created!!) } }
                )

                else -> SingleFlatMapCompletable(
                    actions.updateWatchlist(watchlist),
                    Function { it.then(observables::subscribeMiniCharts) }
                )
            }
        }
    }

    /**
     * Each call builds a new shared chain, so separate callers do not share replays.
     */
    fun watchlistFor(watchlistName: String): Observable<WatchlistWithInstruments2> =
        observables.observeWatchlist(watchlistName)
            .flatMap { watchlist ->
                observables.subscribeWatchlist(watchlist).andThen(observables.watchlistContent())
            }
            .replay(1)
            .refCount()

    /**
     * A failed action ends the request with its error; a successful one goes on with its value.
     */
    private fun <T> ActionResult<T>.then(next: (T) -> Completable): Completable = when (this) {
        is ActionResult.Success -> next(value)
        is ActionResult.Failure -> Completable.error(error)
    }

    private companion object {

        const val AWAIT_TIMEOUT_SEC = 1L

        /** No id: the server answers with the account's current (first) watchlist. */
        val CURRENT = WatchlistDescriptionData(-1, "", true, true)
    }

}
