/*
 * Looks up a symbol's details as a reactive stream.
 */
package app.core

import io.reactivex.Observable

/**
 * Store of symbols.
 */
interface SymbolRepository {

    fun observeSymbol(symbol: String): Observable<SymbolDetailsResultData>

}
