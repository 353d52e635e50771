/*
 * Holds a watchlist view mode as a two-valued stream of Retry and Dismiss actions, seeded from a
 * stored preference string. refresh and close push values into the subject, and state emits only
 * changes, handing each one to an ActionConsumer built on this object.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar

import app.core.ActionConsumer
import app.core.PreferencesViewModeExchange
import app.core.WatchlistController
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModeExchange : WatchlistController {

    val viewModeState: BehaviorSubject<WatchlistController.WatchlistAction> by lazy {
        // The cast requires the concrete instance to be a PreferencesViewModeExchange, and it runs
        // on the first access of viewModeState.
        val exchange = this as PreferencesViewModeExchange
        // mode 0 reads the orders preference, any other value the positions preference
        val preference = exchange.viewModePreference()

        val currentState: String = preference.delegate.getString(
            preference.key,
            WatchlistController.WatchlistAction.DismissAction.toString()
        )

        // Only stored text that exactly matches RetryAction's string starts in Retry. A missing
        // key falls back to Dismiss's string, so both a missing key and unknown text start in
        // Dismiss.
        val refresh: Boolean =
            currentState == WatchlistController.WatchlistAction.RetryAction.toString()

        if (refresh) BehaviorSubject.createDefault<WatchlistController.WatchlistAction>(WatchlistController.WatchlistAction.RetryAction)
        else BehaviorSubject.createDefault<WatchlistController.WatchlistAction>(WatchlistController.WatchlistAction.DismissAction)
    }

    override val state: Observable<WatchlistController.WatchlistAction> by lazy {
        // distinctUntilChanged drops a refresh that follows a refresh, so the consumer sees only
        // transitions.
        viewModeState.distinctUntilChanged().doOnNext(ActionConsumer(this))
    }

    final override fun refresh() {
        viewModeState.onNext(WatchlistController.WatchlistAction.RetryAction)
    }

    final override fun close() {
        viewModeState.onNext(WatchlistController.WatchlistAction.DismissAction)
    }

}
