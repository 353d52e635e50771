/*
 * Extends WatchlistRouter with two streams. getState emits the watchlist content wrapped in an
 * Optional. getActionsFlow emits actions typed by core.SessionState, not by this interface, for
 * the watchlist tab.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

/**
 * The full watchlist's model: the loaded watchlist content, and the routes the screen asks for,
 * handed up to the watchlist tab as actions.
 */
interface SessionState : WatchlistRouter {
    data class State(val content: Optional<List<MiniChartData>>)

    /** Where the full watchlist goes: its content, or the indication while it has none. */
    sealed class Destination {
        object Watchlist : Destination()
        object Indication : Destination()
    }

    fun getState(): Observable<State>

    fun getActionsFlow(): Observable<core.SessionState.Action>
}
