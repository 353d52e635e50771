/*
 * Adapts the shared instrument search for picking instruments to add. Each checkbox toggle goes to
 * the add model's select or deselect, and tapping a row does nothing. The add model's symbolState
 * is exposed as messages, and reading account clears summary before returning the model's submit
 * Completable.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import io.reactivex.Completable
import app.core.AddInstrumentModel
import app.core.InstrumentSearch
import app.core.TradingSession
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange
import io.reactivex.Observable

class AddInstrumentExchangeImpl(
    watchListContent: Observable<List<String>>,
    searchInstrumentModel: InstrumentSearch,
    private val addInstrumentModel: AddInstrumentModel
) : BaseSearchInstrumentExchange(
    watchListContent,
    searchInstrumentModel,
    allowSelection = true,
    onInstrumentClicked = {},
    onInstrumentChecked = { symbol, isSelected ->
        if (isSelected) {
            addInstrumentModel.select(symbol)
        } else {
            addInstrumentModel.deselect(symbol)
        }
    }
), TradingSession {

    override val messages: Observable<String> = addInstrumentModel.symbolState

    override val account: Completable
        get() {
            summary.clear()
            return addInstrumentModel.submit()
        }
}
