/*
 * The editor mutates parameters in place, and getParameters returns that live object.
 * buildParameters clones it for sending. The account and expiration lists start as the shared
 * empty list until real lists are assigned.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.api.util.ListTO;

/**
 * Order model whose parameters the editor changes; it keeps the accounts and expirations the
 * server offers and, while the editor changes sessions, a saved copy of the parameters.
 */
public class EditableOrderModel implements OrderModel {
    public OrderEditorParametersTO parameters;
    /**
     * {@link OrderEditorParametersTO#DEFAULT} when nothing is saved.
     */
    public OrderEditorParametersTO savedParameters = OrderEditorParametersTO.DEFAULT;
    /**
     * The unchecked cast lets the shared ListTO.EMPTY stand in as an empty account list until a
     * real list replaces it.
     */
    public ListTO<AccountTO> options = (ListTO<AccountTO>) ListTO.EMPTY;
    public ListTO<OrderExpirationEnum> expirations = (ListTO<OrderExpirationEnum>) ListTO.EMPTY;

    public EditableOrderModel(String symbol) {
        // Only the symbol is set; every other parameter keeps the default of a new
        // OrderEditorParametersTO.
        parameters = new OrderEditorParametersTO();
        parameters.symbol = symbol;
    }

    @Override
    public OrderEditorParametersTO getParameters() {
        return parameters;
    }

    /**
     * A copy of the parameters to send, so later edits do not change a request already sent.
     */
    public OrderEditorParametersTO buildParameters() {
        return (OrderEditorParametersTO) parameters.clone();
    }
}
