/*
 * Turns typed queries into a search state stream. search pushes each query into a BehaviorSubject
 * and forwards only non-blank ones to the gateway. state then switches to a new inner stream per
 * query, so results meant for an older query stop arriving once a newer one is typed.
 */
package app.core

import app.core.InstrumentSearch.SearchState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Search state of the search screen: a query is typing until the gateway answers it; an empty
 * query shows nothing and sends no request.
 */
class SearchInstrumentViewModel(private val gateway: Gateway) : InstrumentSearch {

    /**
     * Starts with a blank query, so a new subscriber of state gets Empty before any search.
     */
    private val queries = BehaviorSubject.createDefault("")

    override fun search(query: String) {
        // While state is subscribed, emitting first lets it subscribe to the gateway's results
        // before this query's request is sent.
        queries.onNext(query)
        if (query.isNotBlank()) gateway.search(query)
    }

    override val state: Observable<SearchState> = queries.switchMap { query ->
        if (query.isBlank()) {
            Observable.just<SearchState>(SearchState.Empty)
        } else {
            gateway.searchResults().map<SearchState> { result ->
                when (result) {
                    is Optional.Some -> SearchState.HasResult(query, result.item)
                    is Optional.None -> SearchState.Submitted(query)
                }
            }.startWith(SearchState.Typing(query))
        }
    }
}
