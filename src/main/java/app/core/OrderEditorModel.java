/*
 * Adds no methods to OrderModel and only nests the Listener contract through which the editor
 * hears each event.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * An order model that reports what happens to the order while it is being edited.
 */
public interface OrderEditorModel extends OrderModel {

    /**
     * What the model reports: quotes, errors, the issued order, server time, promo errors, any
     * change and the quantity text.
     */
    interface Listener {
        void onQuoteChanged(QuoteTO quote);

        void onError(ErrorTO error);

        void onOrderIssue(OrderIssueDetailsTO issueDetails);

        void onTimeReceived(long receivedTime);

        void onPromoError(ErrorTO promoError);

        /**
         * onChanged carries no data, so a listener reads the current values back from the model.
         */
        void onChanged();

        /**
         * The quantity arrives as text rather than as a number.
         */
        void onQuantityChanged(String quantity);
    }
}
