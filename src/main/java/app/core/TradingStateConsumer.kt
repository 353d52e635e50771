/*
 * Applies each emitted one-click state to the panel in one pass. Header visibility, prices,
 * spread, enabled flags and both click listeners are set anew every time, so the handlers always
 * match the latest isTradingOpened.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import io.reactivex.functions.Consumer

/**
 * Shows the one-click panel's prices and spread; while trading is open, a tap on the bid confirms
 * (action 0) and a tap on the ask cancels the selection (action 1), both through [exchange].
 */
class TradingStateConsumer(
    private val target: OneClickTradingView,
    private val exchange: OneClickTradingViewModel
) : Consumer<OneClickTradingView.State> {

    override fun accept(state: OneClickTradingView.State) {
        with(target) {
            oneClickHeader.visibility = if (state.showHeader) View.VISIBLE else View.GONE
            bid.pipsText = state.bid
            ask.pipsText = state.ask
            spread.text = state.spread
            bid.isEnabled = state.isTradingOpened
            ask.isEnabled = state.isTradingOpened
            // When trading is closed the listener is removed as well as the view disabled. A new
            // OneClickTradingClickListener is built for every state while trading is open.
            bid.setOnClickListener(if (state.isTradingOpened) OneClickTradingClickListener(exchange, 0) else null)
            ask.setOnClickListener(if (state.isTradingOpened) OneClickTradingClickListener(exchange, 1) else null)
        }
    }
}
