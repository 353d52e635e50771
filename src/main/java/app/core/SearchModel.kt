/*
 * Declares the search tab's flow: state emits Default or Query, and openInstrumentDetails moves
 * the flow to the instrument with the given symbol.
 */
package app.core

import io.reactivex.Observable

/**
 * The search tab's flow model: Default keeps the search screen, Query opens the trading screen of
 * the instrument chosen.
 */
interface SearchModel {

    val state: Observable<SearchState>

    fun openInstrumentDetails(symbol: String)

    sealed class SearchState {
        object Default : SearchState()
        data class Query(val query: String) : SearchState()
    }
}
