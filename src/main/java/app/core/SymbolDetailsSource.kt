/*
 * Returns an Observable of results for one instrument symbol.
 */
package app.core

import io.reactivex.Observable

/** Loads the details of one instrument symbol. */
interface SymbolDetailsSource {
    fun load(instrumentSymbol: String): Observable<SymbolDetailsResultData>
}
