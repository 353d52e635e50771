/*
 * Wraps the details feed's latest answer so callers can check whether the symbol's instrument is
 * open for trading. Each call to current builds a new QuoteStream from the feed's current value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import app.core.AssemblerBase
import app.core.FeatureCheck
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

/**
 * The symbol's quote as its details feed last answered, which OrderEditorDependencies reads as
 * `quoteStreamsProvider.current()!!.trading().isEnabled()`: [current] is null until the first answer.
 */
class QuoteStreamsProvider(private val feed: AssemblerBase<SymbolDetailsParamsTO, SymbolDetailsResultTO>) {
    /**
     * A check taken from one call keeps reading that call's quote, not later answers.
     */
    fun current(): QuoteStream? = feed.currentValue()?.let { QuoteStream(it.quote) }
}

/** One answer's quote: [trading] is on while the quote's instrument is open for trading. */
class QuoteStream(private val quote: QuoteTO) {
    /**
     * The flag is read whenever the check is evaluated, always from this stream's quote.
     */
    fun trading(): FeatureCheck = FeatureCheck { quote.instrument.tradingOpened }
}
