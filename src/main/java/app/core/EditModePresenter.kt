/*
 * Drives the watchlist edit toolbar by combining the selected account's state with the current
 * action, which is either all instruments or editing instruments. The show methods push actions
 * into a BehaviorSubject, so state re-emits whenever either input changes. Edit-mode choices go
 * straight to the callback.
 */
package app.core

import io.reactivex.functions.BiFunction
import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Default implementation of [WatchlistEditExchange].
 */
class EditModePresenter(
    private val selectedAccountToolbarExchange: StatefulViewModel,
    private val editModeCallback: (EditMode) -> Unit
) : WatchlistEditExchange {

    /**
     * Seeding AllInstruments means state can emit as soon as the account state emits once, since
     * combineLatest waits for both sources; new subscribers to actions get the latest action at
     * once.
     */
    private val actionSubject =
        BehaviorSubject.createDefault<WatchlistEditExchange.Action>(WatchlistEditExchange.Action.AllInstruments)

    /**
     * The unchecked cast requires the account state to emit AccountBalance values, because the
     * combiner receives them as AccountBalance when it is invoked.
     */
    override val state: Observable<WatchlistToolbarController.ToolbarState> =
        Observable.combineLatest(
            selectedAccountToolbarExchange.getState(),
            actionSubject,
            CombinerFunction.EXPAND_STATE as BiFunction<AccountBalance, WatchlistEditExchange.Action, WatchlistToolbarController.ToolbarState>
        )

    override val actions: Observable<WatchlistEditExchange.Action>
        get() = actionSubject

    override val accountExchange: StatefulViewModel
        get() = selectedAccountToolbarExchange

    override fun showAllInstruments() {
        actionSubject.onNext(WatchlistEditExchange.Action.AllInstruments)
    }

    override fun showEditingInstruments() {
        actionSubject.onNext(WatchlistEditExchange.Action.EditingInstruments)
    }

    override fun onEditModeSelected(mode: EditMode) {
        editModeCallback(mode)
    }
}
