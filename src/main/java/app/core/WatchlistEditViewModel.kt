package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.internal.operators.observable.ObservableTakeUntil
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Edit screen state; user actions are pushed to a subject that callers observe.
 */
class WatchlistEditViewModel(loadedState: Observable<Optional<List<MiniChartData>>>) : SessionState {

    private val actions: PublishSubject<SessionState.Action> = PublishSubject.create()
    /**
     * The state stream stops at the first action of any kind, so the loaded state cannot overwrite
     * edits in progress.
     */
    private val state: Observable<SessionState.State> =
        ObservableTakeUntil(loadedState.map { SessionState.State(it) }.distinctUntilChanged(), actions)

    override fun getState(): Observable<SessionState.State> = state

    override fun getActionsFlow(): Observable<SessionState.Action> = actions

    override fun onBack() {
        // Emissions go to current subscribers only; actions sent before anyone subscribes are
        // lost.
        actions.onNext(SessionState.Action.Back)
    }

    override fun onNameChanged(name: String) {
        actions.onNext(SessionState.Action.ChangeName(name))
    }

    override fun onConfirm() {
        actions.onNext(SessionState.Action.Confirm)
    }

    override fun onModeChanged(mode: EditMode) {
        actions.onNext(SessionState.Action.ChangeMode(mode))
    }

    override fun onDelete() {
        actions.onNext(SessionState.Action.Delete)
    }
}
