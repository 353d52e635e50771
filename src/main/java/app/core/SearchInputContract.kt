package app.core

import io.reactivex.Observable


/**
 * Supplies the state stream, hint and check of a search field.
 */
interface SearchInputContract : BaseContract {
    fun getStateObservable(): Observable<OrderEditorRequester.EditorResult>
    fun getHint(): CharSequence
    fun isValid(value: String): Boolean
}
