/*
 * Drives an order editor: it keeps the order model and the current order-type handler, sends
 * validation requests through an attached assembler session and applies the server's validation
 * results back to the model and handler. User changes (order type, expiration, refresh) each build
 * an OrderEditorRequest from the context, the type's template and the model's parameters and set
 * it as the session's key; a successful load is dispatched back to onValidated. The needsRefresh
 * flag links these paths: it asks for a full reload and is cleared only after onValidated has
 * reloaded accounts and expirations and reported the summary.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.Objects;

public class OrderEditorPresenter implements AssemblerObserver<OrderEditorRequest, OrderEditorResponse>, ValidationListener, OrderEditorPresenterApi {
    public final OrderFactory orderFactory;
    public final OrderEditorContextTO context;
    public final StringProvider stringProvider;
    public boolean attached;
    public boolean valid;
    public OrderModel orderModel;
    public OrderEntryField orderType;
    public AssemblerBase<OrderEditorRequest, OrderEditorResponse> session;
    public TradingEventListener listener;
    public boolean needsRefresh = true;
    public OrderValidationDetailsTO validationDetails = OrderValidationDetailsTO.DEFAULT;

    /**
     * The factory builds the model and default listener before the context and string provider are
     * checked; the order type starts as a DefaultOrderTypeHandler bound to this presenter.
     */
    public OrderEditorPresenter(OrderFactory orderFactory,
                                OrderEditorContextTO context,
                                String defaultSymbol,
                                StringProvider stringProvider) {
        if (orderFactory == null) {
            throw new IllegalStateException("Order factory can't be null");
        }
        this.orderFactory = orderFactory;
        orderModel = orderFactory.createOrderModel(defaultSymbol, this);
        listener = orderFactory.createDefaultListener();
        if (context == null) {
            throw new IllegalStateException("Context can't be null");
        }
        this.context = context;
        if (stringProvider == null) {
            throw new IllegalStateException("String provider can't be null");
        }
        this.stringProvider = stringProvider;
        orderType = new DefaultOrderTypeHandler(this);
    }

    @Override
    public boolean changeOrderType(OrderEntryTypeTO newType) {
        // Returns false and sends nothing when the type is unchanged; otherwise the factory builds
        // the new handler from the old one.
        if (orderType.getType().equals(newType)) {
            return false;
        }
        orderType = orderFactory.createOrderType(this, newType, orderType);
        // After a full load has completed, a type change sends a lighter CHANGE_VALIDATION_PARAMS
        // request but marks needsRefresh so the next response reloads everything; while a full
        // load is pending, a new VALIDATE request is sent instead.
        if (!needsRefresh) {
            requestRefresh(true);
        } else {
            resetAndRequest();
        }
        return true;
    }

    /**
     * Puts the chosen expiration into the order parameters and asks the server to validate them.
     */
    @Override
    public void changeExpiration(OrderExpirationEnum expiration) {
        OrderEditorParametersTO parameters = ((EditableOrderModel) orderModel).parameters;
        parameters.checkMutable();
        Objects.requireNonNull(expiration, "Cannot set null value to transfer object field");
        parameters.expiration = expiration;
        requestRefresh(false);
    }

    @Override
    public void refresh() {
        requestRefresh(false);
    }

    /**
     * Ready means a session is set, its last load succeeded and the quantity check in
     * updateValidity passed.
     */
    public boolean isReady() {
        return session != null && attached && valid;
    }

    public void setSession(AssemblerBase<OrderEditorRequest, OrderEditorResponse> assembly) {
        // When replacing a session, the current parameters are cloned into savedParameters, the
        // symbol is cleared and a reset request goes out while the old session is still assigned.
        if (session != null) {
            session.removeListener(this);
            // Keep the current parameters so they can be restored for the next session
            EditableOrderModel model = (EditableOrderModel) orderModel;
            model.savedParameters = (OrderEditorParametersTO) model.parameters.clone();
            OrderEditorParametersTO parameters = model.parameters;
            parameters.checkMutable();
            parameters.symbol = "";
            resetAndRequest();
        }
        this.session = assembly;
        if (assembly != null) {
            EditableOrderModel model = (EditableOrderModel) orderModel;
            OrderEditorParametersTO saved = model.savedParameters;
            OrderEditorParametersTO empty = OrderEditorParametersTO.DEFAULT;
            // Saved parameters are restored only when they differ from DEFAULT, and
            // savedParameters goes back to DEFAULT so they are not restored twice.
            if (!saved.equals(empty)) {
                model.parameters = (OrderEditorParametersTO) model.savedParameters.clone();
                model.savedParameters = empty;
            }
            resetAndRequest();
            // The presenter starts listening to the new session only after its first VALIDATE
            // request has been keyed.
            session.addListener(this);
        }
    }

    public void setListener(TradingEventListener listener) {
        this.listener = listener;
        if (listener == null) {
            this.listener = orderFactory.createDefaultListener();
        }
    }

    /**
     * Sends CHANGE_VALIDATION_PARAMS with a non-reset template; passing true also makes the next
     * response reload accounts and expirations. Does nothing without a session.
     */
    public void requestRefresh(boolean scaleLimitsChanged) {
        if (session == null) {
            return;
        }
        if (scaleLimitsChanged) {
            needsRefresh = true;
        }
        OrderEditorRequest request = new OrderEditorRequest();
        request.assign(context,
                        orderType.buildTemplate(false),
                        ((EditableOrderModel) orderModel).buildParameters(),
                        OrderEditorActionEnum.CHANGE_VALIDATION_PARAMS);
        session.setKey(request);
    }

    /**
     * Forces a full reload with VALIDATE and the reset template; without a session not even the
     * flag changes.
     */
    public void resetAndRequest() {
        if (session == null) {
            return;
        }
        needsRefresh = true;
        OrderEditorRequest request = new OrderEditorRequest();
        request.assign(context,
                        orderType.buildTemplate(true),
                        ((EditableOrderModel) orderModel).buildParameters(),
                        OrderEditorActionEnum.VALIDATE);
        session.setKey(request);
    }

    public void updateValidity() {
        // The listener is told of the summary whether or not the quantity check passed.
        valid = orderType != null && orderType.isQuantitySetAndAllowed();
        listener.onSummaryUpdated(this);
    }

    @Override
    public void onStateChanged(AssemblerBase<OrderEditorRequest, OrderEditorResponse> assembly) {
    }

    @Override
    public void onLoadSuccess(AssemblerBase<OrderEditorRequest, OrderEditorResponse> assembly) {
        // attached tracks whether the last load succeeded; the loaded response is then dispatched
        // to this presenter's validation callbacks.
        attached = true;
        assembly.currentValue().dispatch(this);
    }

    @Override
    public void onError(AssemblerBase<OrderEditorRequest, OrderEditorResponse> assembly, ErrorTO errorTO) {
        attached = false;
    }

    @Override
    public void onError(ErrorTO errorTO) {
        listener.onError(errorTO);
    }

    @Override
    public void onValidated(OrderValidationDetailsTO orderValidationDetailsTO) {
        // Details are stored even when the default order type stops all further handling here.
        validationDetails = orderValidationDetailsTO;
        if (OrderEntryTypeTO.DEFAULT.equals(orderType.getType())) {
            return;
        }
        if (needsRefresh) {
            EditableOrderModel model = (EditableOrderModel) orderModel;
            // On a full reload the account list is replaced and the first account, if any, becomes
            // the selected key.
            model.options = orderValidationDetailsTO.availableAccounts;
            if (!model.options.isEmpty()) {
                model.parameters.setAccountKey(model.options.get(0).key);
            }
            ListTO<OrderExpirationEnum> expirations = orderValidationDetailsTO.availableExpirations;
            model.expirations = expirations;
            OrderEditorParametersTO parameters = model.parameters;
            BaseEnum expiration = parameters.expiration;
            OrderExpirationEnum fallback = OrderExpirationEnum.UNDEFINED;
            // Keep the current expiration only if it is still allowed
            if (!expirations.contains(expiration)) {
                // When the current expiration is not in the new list, the first listed one is
                // taken; an empty list gives UNDEFINED, so the field never becomes null.
                if (expirations.size() > 0) {
                    expiration = expirations.get(0);
                } else {
                    expiration = fallback;
                }
            }
            OrderExpirationEnum selected = (OrderExpirationEnum) expiration;
            parameters.checkMutable();
            Objects.requireNonNull(selected, "Cannot set null value to transfer object field");
            parameters.expiration = selected;
        }
        OrderEntryField handler = orderType;
        // The handler takes the details, gets its quantity rule and editability from the built
        // validation params, validates, refreshes its fields, and then its context recomputes
        // validity.
        handler.update(orderValidationDetailsTO);
        SizedOrderValidationParamsTO params = handler.buildValidationParams(orderValidationDetailsTO.orderValidation);
        handler.scaleRule.setRule(params.quantityRule);
        handler.quantityField.editable = params.quantityEditable;
        handler.validate(orderValidationDetailsTO.orderValidation);
        handler.refreshAll();
        handler.context.updateValidity();
        // The summary-loaded callback fires once per full reload, after which the flag is cleared
        // so later responses skip the account and expiration reload.
        if (needsRefresh) {
            listener.onSummaryLoaded(this);
            needsRefresh = false;
        }
    }

    @Override
    public void onIssue(OrderIssueDetailsTO orderIssueDetailsTO) {
    }
}
