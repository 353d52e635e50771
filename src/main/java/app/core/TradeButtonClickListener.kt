/*
 * Stores one callback and runs it on every click; the secondary constructors choose which
 * callback.
 */
package app.core

import android.view.View
import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment

/**
 * The quote details toolbar's trade button: a tap hands over to the toolbar exchange, either
 * through the screen's exchange or through the toolbar's own callback, which leads to the same
 * exchange.
 */
class TradeButtonClickListener(private val onTrade: () -> Unit) : View.OnClickListener {

    /**
     * The lambda reads fragment.exchange at click time, not when the listener is built.
     */
    constructor(fragment: QuoteDetailsFragment) : this({ fragment.exchange.tradeService.close() })

    /**
     * toolbar.onClose is read once here; a later reassignment is not seen.
     */
    constructor(toolbar: QuoteDetailsToolbar) : this(toolbar.onClose)

    override fun onClick(view: View) {
        onTrade()
    }
}
