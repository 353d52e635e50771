/*
 * The interface splits the toolbar into three parts: a state stream for drawing, an action stream
 * for the two views it can switch to, and calls that request a switch or a mode.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

/**
 * The full watchlist's toolbar: the selected account with the expand and collapse buttons, whether
 * all instruments or the editing view is shown, and the edit mode the user picks.
 */
interface WatchlistEditExchange {
    val state: Observable<WatchlistToolbarController.ToolbarState>

    val actions: Observable<Action>

    val accountExchange: StatefulViewModel

    fun showAllInstruments()

    fun showEditingInstruments()

    fun onEditModeSelected(mode: EditMode)

    /**
     * Both actions are singleton objects, so listeners can match them by identity.
     */
    sealed class Action {
        object AllInstruments : Action()
        object EditingInstruments : Action()
    }
}
