package app.core

import kotlin.Unit
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class SearchQueryController(val onQueryChanged: Function1<String, Unit>) : TextHolder2 {
    val queryState = BehaviorSubject.createDefault("")

    /**
     * The stored query is set before the callback runs, so listeners that read queryState see the
     * new text.
     */
    override fun setValue(query: String) {
        queryState.set(query)
        onQueryChanged(query)
    }
    override val valueStream: Observable<String>
        get() = queryState
    override fun clear() { queryState.set(""); onQueryChanged("") }
}
