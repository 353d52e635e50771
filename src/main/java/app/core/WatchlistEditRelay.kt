/*
 * Turns each edit callback into a matching WatchlistEditState event on a single PublishSubject,
 * which is also exposed as the state stream. The symbol, change type and edit mode arguments
 * travel inside the events.
 */
package app.core

import app.core.WatchlistEditContract.WatchlistEditState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WatchlistEditRelay: WatchlistEditContract {
    /**
     * A PublishSubject keeps no history, so subscribers get only the events sent after they
     * subscribe.
     */
    val events: PublishSubject<WatchlistEditState> = PublishSubject.create()

    override fun onConfirm() {
        events.onNext(WatchlistEditState.AddInstrument)
    }

    override fun onNameChanged(symbol: String) {
        events.onNext(WatchlistEditState.OpenInstrument(symbol))
    }

    override fun onItemRemoved(changeType: Int) {
        events.onNext(WatchlistEditState.SelectWatchlist(changeType))
    }

    override val state: Observable<WatchlistEditState> = events

    override fun setEditMode(mode: EditMode) {
        events.onNext(WatchlistEditState.EditWatchlist(mode))
    }

    override fun onClose() {
        events.onNext(WatchlistEditState.AllWatchlists)
    }

    override fun onCancel() {
        events.onNext(WatchlistEditState.AccountDetails)
    }

}
