package app.core

import kotlin.Unit

class SearchQueryController(val onQueryChanged: UnaryFunction<String, Unit>) : TextHolder2 {
    val queryState = ValueSubject.create("")

    /**
     * The stored query is set before the callback runs, so listeners that read queryState see the
     * new text.
     */
    override fun setValue(query: String) {
        queryState.set(query)
        onQueryChanged(query)
    }
    override val valueStream: ValueStream<String>
        get() = queryState
    override fun clear() { queryState.set(""); onQueryChanged("") }
}
