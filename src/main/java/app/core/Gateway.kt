/*
 * Separates starting a search by query from observing its optional result lists.
 */
package app.core

import io.reactivex.Observable

interface Gateway {
    fun searchResults(): Observable<Optional<List<InstrumentSearchData>>>
    fun search(query: String)
}
