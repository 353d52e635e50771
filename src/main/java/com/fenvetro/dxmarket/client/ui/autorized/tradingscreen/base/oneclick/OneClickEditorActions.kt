package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.ActionCallbacks2
import app.core.QuoteDetailsNavigator

/**
 * The one-click panel's orders on [symbol]: a tap on the bid opens a new sell order, a tap on the
 * ask a new buy order, in the order editor, where the trader confirms it. The typed quantity stays
 * with the panel's input; the editor asks for its own.
 */
class OneClickEditorActions(
    private val symbol: String,
    private val navigator: QuoteDetailsNavigator,
) : ActionCallbacks2 {

    override fun selectOrder(quantity: String) = Unit

    /** The ask side: buy. */
    override fun cancelSelection() {
        navigator.setDebugMode(symbol, true)
    }

    /** The bid side: sell. */
    override fun confirmOrder() {
        navigator.setDebugMode(symbol, false)
    }
}
