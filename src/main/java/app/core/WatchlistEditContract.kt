/*
 * The interface pairs the tab's input calls with a single output stream of WatchlistEditState
 * values. Object cases are targets that need no argument. Data class cases carry the mode, symbol,
 * watchlist id or change type the next screen needs. Because they are data classes, two emissions
 * with equal arguments compare equal.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

/**
 * The watchlist tab's model: user actions in, the state the tab's coordinator navigates by out.
 */
interface WatchlistEditContract {
    /**
     * Each emitted value names one destination, and the coordinator navigates on what it receives.
     */
    val state: Observable<WatchlistEditState>

    fun onConfirm()

    fun onNameChanged(symbol: String)

    /**
     * Takes an Int change type, the same type AccountBalances carries.
     */
    fun onItemRemoved(changeType: Int)

    fun setEditMode(mode: EditMode)

    fun onClose()

    fun onCancel()

    /**
     * Where the watchlist tab goes next. The fields are plain JVM fields, as the Java consumers
     * read them.
     */
    sealed class WatchlistEditState {
        object OpenWatchlist : WatchlistEditState()
        object AddInstrument : WatchlistEditState()
        object AccountDetails : WatchlistEditState()
        object AllWatchlists : WatchlistEditState()
        object Saved : WatchlistEditState()
        object Cancelled : WatchlistEditState()
        object Closed : WatchlistEditState()
        // Carries the EditMode the editor opens in; setEditMode takes the same type.
        data class EditWatchlist(@JvmField val mode: EditMode) : WatchlistEditState()
        data class OpenInstrument(@JvmField val symbol: String) : WatchlistEditState()
        data class InstrumentDetails(@JvmField val symbol: String) : WatchlistEditState()
        data class SelectWatchlist(@JvmField val watchlistId: Int) : WatchlistEditState()
        data class AccountBalances(@JvmField val changeType: Int) : WatchlistEditState()
    }
}
