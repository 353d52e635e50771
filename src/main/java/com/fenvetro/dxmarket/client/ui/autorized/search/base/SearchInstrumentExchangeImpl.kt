/*
 * Feeds the base search exchange an observable of one empty list, the given model and click
 * listener, false, and a no-op two-argument callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search.base

import app.core.InstrumentSearch
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange
import io.reactivex.Observable

class SearchInstrumentExchangeImpl(searchInstrumentModel: InstrumentSearch, instrumentClickListener: (String) -> Unit) :
    BaseSearchInstrumentExchange(
        Observable.just(emptyList()), searchInstrumentModel, false, instrumentClickListener, { _, _ -> Unit })
