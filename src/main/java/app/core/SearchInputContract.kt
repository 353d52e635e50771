package app.core

import app.core.rl0

/**
 * Supplies the state stream, hint and check of a search field.
 */
interface SearchInputContract : BaseContract {
    fun getStateObservable(): rl0<OrderEditorRequester.EditorResult>
    fun getHint(): CharSequence
    fun isValid(value: String): Boolean
}
