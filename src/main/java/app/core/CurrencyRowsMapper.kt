package app.core

import io.reactivex.functions.Function

/**
 * One currency row per currency the accounts can be re-evaluated in; the display currency's row
 * is the selected one.
 */
object CurrencyRowsMapper : Function<ReevaluationState, List<CurrencyViewHolder.CurrencyItem>> {

    override fun apply(model: ReevaluationState): List<CurrencyViewHolder.CurrencyItem> =
        model.availableCurrencies.map { currency ->
            CurrencyViewHolder.CurrencyItem(currency == model.displayCurrency, currency.code, currency.description)
        }
}
