package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import io.reactivex.functions.Consumer

/**
 * Shows the instrument and whether it trades on the quote details toolbar (the StateConsumer branch
 * of [QuoteDetailsToolbar]).
 */
class QuoteToolbarStateConsumer(private val target: QuoteDetailsToolbar) : Consumer<QuoteDetailsToolbar.QuoteDetailsState> {

    override fun accept(value: QuoteDetailsToolbar.QuoteDetailsState) {
        with(target) {
            instrumentSymbolView.text = value.instrumentSymbol
            instrumentDescriptionView.text = value.instrumentDescription
            // When trading is closed the trade button loses its listener and gets the
            // disabled text color. Opening it binds a new listener each time.
            if (!value.isTradingOpened) {
                tradeButtonView.setOnClickListener(null)
                tradeButtonView.setTextColor(context.getColorCompat(R.color.toolbar_action_disabled_text))
            } else {
                tradeButtonView.setOnClickListener(TradeButtonClickListener(target))
                tradeButtonView.setTextColor(context.getColorCompat(R.color.toolbar_action_text))
            }
        }
    }
}
