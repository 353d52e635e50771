package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import io.reactivex.functions.BiFunction

/**
 * The one-click panel's state from the instrument's quote and the one-click switch; the switch is
 * also stored on the view model (the StateMapper branch of [OneClickTradingViewModel2]).
 */
class OneClickStateMapper(private val owner: OneClickTradingViewModel2) :
    BiFunction<QuoteData, Boolean, OneClickTradingView.State> {

    override fun apply(quoteData: QuoteData, oneClickEnabled: Boolean): OneClickTradingView.State {
        owner.isEnabled = oneClickEnabled
        // The header shows only when one-click is enabled and defaultEnabled is set; the second
        // flag is the raw enabled value.
        val showHeader = oneClickEnabled && owner.defaultEnabled
        return OneClickTradingView.State(
            quoteData.instrumentData.tradeStatus,
            oneClickEnabled,
            showHeader,
            quoteData.bid,
            quoteData.ask,
            PriceFormatter.formatOrDash(quoteData.spread)
        )
    }
}
