/*
 * startWith(true) reports loading before any state arrives, and distinctUntilChanged drops
 * repeats; for example, states that map to true, true, false emit true, false.
 */
package app.core

import io.reactivex.Observable

/**
 * Whether the quote details are still loading: true until the symbol's first details (or an error)
 * arrive, then false; each value is given once.
 */
class QuoteDetailsLoading(state: Observable<SymbolDetailsState.State>) {
    val booleanFlow: Observable<Boolean> = state
        .map { it.details == null && it.error == null }
        .startWith(true)
        .distinctUntilChanged()
}
