/*
 * Bridges the currency selector and the reevaluation model: selections update the model, and model
 * results become selector rows.
 */
package app.core

import io.reactivex.functions.Function
import io.reactivex.Observable

class RevaluationEventHandler(private val revaluationModel: ReevaluationHolder) :
    CurrencySelectorExchange {

    override fun select(event: CurrencyViewHolder.CurrencyItem) {
        revaluationModel.update(event.currencyCode, event.currencyDescription)
    }

    /**
     * Each reevaluation state emitted by the model is mapped to a whole row list.
     */
    override fun observeItems(): Observable<List<CurrencyViewHolder.CurrencyItem>> =
        revaluationModel.results.map(SelectorMapper.modelToRows as Function<ReevaluationState, List<CurrencyViewHolder.CurrencyItem>>)
}
