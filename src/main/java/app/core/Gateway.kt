package app.core

/**
 * Results arrive through searchResults, not as the return value of search.
 */
interface Gateway {
    fun searchResults(): Observable2<Optional<List<InstrumentSearchData>>>
    fun search(query: String)
}
