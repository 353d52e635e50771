package com.fenvetro.dxmarket.client.ui.autorized.search.base

import app.core.InstrumentSearch
import app.core.Observable2
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange

/**
 * Starts with an empty list and false, and ignores the two-argument callback, so only the click
 * listener reacts to user input.
 */
class SearchInstrumentExchangeImpl(searchInstrumentModel: InstrumentSearch, instrumentClickListener: (String) -> Unit) :
    BaseSearchInstrumentExchange(
        Observable2.just(emptyList()), searchInstrumentModel, false, instrumentClickListener, { _, _ -> Unit })
