package app.core

import io.reactivex.Observable

class RevaluationEventHandler(private val revaluationModel: ReevaluationHolder) :
    ItemEventHandler<CurrencyViewHolder.CurrencyItem> {

    override fun onEvent(event: ListItem.Model) {
        // The handler is only registered for currency rows, so any other model type throws
        // ClassCastException here.
        event as CurrencyViewHolder.CurrencyItem
        revaluationModel.update(event.currencyCode, event.currencyDescription)
    }

    override fun observeEvents(): Observable<List<CurrencyViewHolder.CurrencyItem>> =
        revaluationModel.results.transform(SelectorMapper::modelToRowsDefault)
}
