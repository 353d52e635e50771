/*
 * Turns symbol details answers into toolbar states and routes the toolbar's close call to onTrade.
 * The cast fails the stream if the mapper emits anything other than a QuoteDetailsState.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar

import app.core.FlowMapper
import app.core.QuoteToolbarView
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.Observable

/**
 * The quote details toolbar's exchange: its state follows the symbol details feed, and the trade
 * button's tap is handed to [onTrade].
 */
class QuoteToolbarExchangeImpl(
    symbolDetails: Observable<SymbolDetailsResultTO>,
    private val onTrade: () -> Unit
) : QuoteToolbarView {

    override val state: Observable<QuoteDetailsToolbar.QuoteDetailsState> = symbolDetails.map(FlowMapper.MAPPER_29).cast(QuoteDetailsToolbar.QuoteDetailsState::class.java)

    override fun close() {
        onTrade()
    }
}
