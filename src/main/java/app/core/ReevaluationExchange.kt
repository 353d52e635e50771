/*
 * Implementations supply only results(); the currency list and the display code are both mapped
 * from each ReevaluationState it emits, so they follow every new state.
 */
package app.core

import io.reactivex.Observable

/**
 * What the menu screens read of the accounts' re-evaluation in a display currency.
 */
interface ReevaluationExchange {

    /**
     * This is the single source that both default methods map from.
     */
    fun results(): Observable<ReevaluationState>

    /**
     * The currencies the user can switch the display to; empty when there is nothing to choose
     * between, which hides the switch.
     */
    fun observe(): Observable<List<ReevaluationCurrency>> =
        results().map { if (it.hasAccountForEachCurrency()) it.availableCurrencies else emptyList() }

    /**
     * The code of the currency the accounts are shown in.
     */
    fun reevaluation(): Observable<String> = results().map { it.displayCurrency.code }
}
