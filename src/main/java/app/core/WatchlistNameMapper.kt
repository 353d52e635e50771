/*
 * A flatMap function whose behaviour is fixed by kind at construction. Kind 1 ignores its input
 * and looks the name up. Any other kind expects a WatchlistWithInstruments2 and turns the
 * duplicate action into an Observable. The unchecked cast lets both branches return the caller's
 * R.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The name steps of [WatchlistsViewModel.duplicateWatchlist]: kind 1 looks the watchlist up by
 * [name]; kind 0 creates a copy of the given watchlist and its instruments under [name].
 */
internal class WatchlistNameMapper<T : Any, R : Any>(
    private val owner: WatchlistsViewModel,
    private val name: String,
    private val kind: Int
) : Function<T, ObservableSource<R>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): ObservableSource<R> = when (kind) {
        1 -> owner.watchlistModelObservables.observeWatchlist(name)
        else -> owner.actions.duplicateWatchlist(value as WatchlistWithInstruments2, name).toObservable()
    } as Observable<R>
}
