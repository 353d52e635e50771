package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.functions.Function

/**
 * The toolbar's instrument symbol, description and whether it trades, read from the instrument of
 * the symbol details' quote (the FlowMapper branch of the quote details toolbar).
 */
object QuoteToolbarStateMapper : Function<SymbolDetailsResultTO, QuoteDetailsToolbar.QuoteDetailsState> {

    override fun apply(result: SymbolDetailsResultTO): QuoteDetailsToolbar.QuoteDetailsState {
        val instrument = result.quote.instrument
        return QuoteDetailsToolbar.QuoteDetailsState(instrument.symbol, instrument.description, instrument.tradingOpened)
    }
}
