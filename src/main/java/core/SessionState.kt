/*
 * Declares only the sealed Action family: two cases carry data, the edit mode and the new name,
 * and three are singletons, so a when over Action can be exhaustive.
 */
package core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode

/**
 * What the full watchlist hands up to the watchlist tab while a watchlist is edited: the edit mode
 * to open, and the edit toolbar's cancel, confirm, close and name input.
 */
interface SessionState {
    sealed class Action {
        data class SetEditMode(val editMode: EditMode) : Action()
        object Cancel : Action()
        object Confirm : Action()
        object Close : Action()
        data class NameChanged(val name: String) : Action()
    }
}
