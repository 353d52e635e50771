/*
 * Exposes loaded chart data as session state and turns each navigation call into an Action on a
 * shared subject. The state stream ends at the first action, so the two streams are tied together.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.internal.operators.observable.ObservableTakeUntil
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import core.SessionState.Action

class WatchlistEditViewModel(loadedState: Observable<Optional<List<MiniChartData>>>) : SessionState {

    private val actions: PublishSubject<Action> = PublishSubject.create()
    /**
     * Wraps each loaded value, skips repeats that are equal, and completes on the first action
     * pushed after subscription. A PublishSubject does not replay, so actions sent before anyone
     * subscribes neither reach observers nor end the state.
     */
    private val state: Observable<SessionState.State> =
        ObservableTakeUntil(loadedState.map { SessionState.State(it) }.distinctUntilChanged(), actions)

    override fun getState(): Observable<SessionState.State> = state

    override fun getActionsFlow(): Observable<Action> = actions

    override fun openAccountDetails() {
        actions.onNext(Action.Cancel)
    }

    override fun openInstrumentDetails(name: String) {
        actions.onNext(Action.NameChanged(name))
    }

    override fun openAddInstrument() {
        actions.onNext(Action.Confirm)
    }

    override fun openEditWatchlist(mode: EditMode) {
        actions.onNext(Action.SetEditMode(mode))
    }

    override fun openAllWatchlists() {
        actions.onNext(Action.Close)
    }
}
