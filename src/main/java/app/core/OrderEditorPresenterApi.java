/*
 * Declares three calls with no shared state and no required order; only changeOrderType gives its
 * caller a result, a boolean.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;

/**
 * What the order editor screen asks of the editor model: another order type or expiration, and a
 * new validation from the server.
 */
public interface OrderEditorPresenterApi {
    boolean changeOrderType(OrderEntryTypeTO type);

    void changeExpiration(OrderExpirationEnum expiration);

    void refresh();
}
