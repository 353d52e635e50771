/*
 * Declares the watchlist edit flow: toolbar state, confirm and cancel actions, edit mode switching
 * and an event stream signalling Finished or Closed.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

interface WatchlistEditController {
    val state: Observable<WatchlistToolbarController.ToolbarState>
    fun confirm()
    fun cancel()
    fun viewModel(): StatefulViewModel
    fun events(): Observable<Event>
    fun setEditMode(mode: EditMode)

    sealed class Event {
        object Finished : Event()
        object Closed : Event()
    }
}
