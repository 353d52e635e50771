/*
 * Defines an instrument search input: search takes a query, and state streams the search phase,
 * which is typing, submitted, empty, or a result with instruments.
 */
package app.core

import io.reactivex.Observable

/**
 * User input, that notifies about query changing for the search.
 */
interface InstrumentSearch {

    fun search(query: String)

    val state: Observable<SearchState>

    sealed class SearchState(open val query: String) {
        class Typing(query: String) : SearchState(query)
        class Submitted(query: String) : SearchState(query)
        object Empty : SearchState("")
        // HasResult alone compares by value; Typing and Submitted compare by identity.
        data class HasResult(override val query: String, val instruments: List<InstrumentSearchData>) : SearchState(query)
    }
}
