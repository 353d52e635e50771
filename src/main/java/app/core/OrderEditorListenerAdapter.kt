/*
 * Gives empty bodies to the OrderEditorModel.Listener callbacks, so an open subclass can override
 * only the events it needs and ignore the rest.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO

open class OrderEditorListenerAdapter : OrderEditorModel.Listener {
    override fun onQuoteChanged(quote: QuoteTO) {
    }

    override fun onError(error: ErrorTO) {
    }

    override fun onOrderIssue(issueDetails: OrderIssueDetailsTO) {
    }

    override fun onTimeReceived(receivedTime: Long) {
    }

    /**
     * The promo error argument may be null.
     */
    override fun onPromoError(promoErrorTO: ErrorTO?) {
    }

    override fun onChanged() {
    }

    override fun onQuantityChanged(quantity: String) {
    }
}
