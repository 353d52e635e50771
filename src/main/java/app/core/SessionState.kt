package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

/**
 * The watchlist edit screen's model: the loaded watchlist content, and the user's actions on it.
 */
interface SessionState {
    data class State(val content: Optional<List<MiniChartData>>)

    sealed class Action {
        object Back : Action()
        data class ChangeName(val name: String) : Action()
        object Confirm : Action()
        data class ChangeMode(val mode: EditMode) : Action()
        object Delete : Action()
    }

    fun getState(): Observable<State>

    fun getActionsFlow(): Observable<Action>

    fun onBack()

    fun onNameChanged(name: String)

    fun onConfirm()

    fun onModeChanged(mode: EditMode)

    fun onDelete()
}
