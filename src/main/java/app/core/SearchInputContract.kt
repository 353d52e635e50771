/*
 * A search input contract: a state stream, a hint text and a validity check for entered values.
 */
package app.core

import io.reactivex.Observable


interface SearchInputContract : BaseContract {
    val stateObservable: Observable<OrderEditorRequester.EditorResult>
    val hint: CharSequence
    fun isValid(value: String): Boolean
}
