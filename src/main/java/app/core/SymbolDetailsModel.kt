package app.core

import io.reactivex.Observable

/**
 * The symbol details of the instrument a trading screen shows (quote, candles, instrument details).
 */
interface SymbolDetailsModel {
    /** Each answer of the symbol details feed; a failed feed ends with a state carrying the error. */
    val state: Observable<SymbolDetailsState.State>
}
