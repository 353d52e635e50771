/*
 * Drives an order editor screen. The preferences provider for the editor's action supplies the
 * layout, view holders and extra feeds. An order editor feed is attached to the presenter, and
 * every value received goes through bindValue to the view holders. Validation results passed to
 * onValidated either settle an order type or refresh indication, positions and the quote. A submit
 * sends an ISSUE request whose response hides the overlay, clears loading, and then either closes
 * the screen or shows an error. createView must run before bindData, which compares the storage
 * key it records. unbindData removes the feed listeners and clears the presenter's session.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.ShowRiskyOrderConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.message.events.HideAllValidationNotificationEvent;
import com.fenvetro.dxmarket.client.ui.message.events.ShowActionMessageEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.IssueOrderEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.AssemblerObserver;
import app.core.BaseMenuDialogFragment;
import app.core.BaseViewHolder2;
import app.core.BoundIndicationViewController;
import app.core.EditableOrderModel;
import app.core.ExchangeProvider;
import app.core.FeedId;
import app.core.ListUtils;
import app.core.MainThreadFeed;
import app.core.OrderEditorCallbacks;
import app.core.OrderEditorFeedType;
import app.core.OrderEditorPresenter;
import app.core.OrderEditorPreferences;
import app.core.OrderEditorPresenterApi;
import app.core.OrderEditorState;
import app.core.OrderEntryViewHolder;
import app.core.PipestoneClient;
import app.core.PriceFormatter;
import app.core.TaskRunnable;
import app.core.RequestObserver;
import app.core.SelectorPredicate;
import app.core.StringBuilders;
import app.core.SubmitClickListener;
import app.core.UIEvent;
import app.core.UiEventHandler;
import app.core.ValidationListener;

/**
 * The controller also acts as marker and overlay for its own IndicationHelper.
 */
public class OrderEditorViewController extends BoundIndicationViewController implements ValidationListener, IndicationHelper.IndicationMarker {

    /**
     * Identity-compared markers passed to bindValue to signal lifecycle moments (start, stop,
     * rejected submit, order type reset) to the bindings.
     */
    public static final Object STOP_TAG = new Object();
    public static final Object START_TAG = new Object();
    public static final Object REJECT_TAG = new Object();
    public static final Object RESET_TAG = new Object();

    public final AccountModelDataHolder accountDataHolder;
    /**
     * Two presenter references are used: this one for refresh and for type and expiration changes,
     * and editorState.presenter for the session, readiness, order type and order model.
     */
    public final OrderEditorPresenterApi presenter;
    public final OrderEditorState editorState;

    /**
     * Holds the last details passed to onValidated, stored before the empty or non-empty case is
     * chosen.
     */
    public OrderValidationDetailsTO validationDetails;
    /**
     * The order editor feed. It is set on the first bindData and kept through unbindData, so later
     * binds hand the same feed back to the presenter. getFeed returns it.
     */
    public AssemblerBase<OrderEditorRequest, OrderEditorResponse> requestHandle;
    public IndicationHelper indicationHelper;
    /**
     * Storage key captured in createView; bindData refreshes the presenter when the current key
     * differs.
     */
    public String savedKey;
    /**
     * When set, this dialog is dismissed on a validation error that arrives outside loading, and
     * on unbind.
     */
    public BaseMenuDialogFragment dialogFragment;
    /**
     * Optional overlay from the layout. It is shown on submit and hidden on a response, on a lost
     * request and on unbind.
     */
    public View overlayView;

    public OrderEditorViewController(Context context,
                                     OrderEditorPresenterApi orderEditorApi,
                                     OrderEditorState editorState,
                                     AccountModelDataHolder accountDataHolder) {
        super(context);
        this.accountDataHolder = accountDataHolder;
        this.editorState = editorState;
        this.presenter = orderEditorApi;
    }

    /**
     * Events go first to uiEventProcessor, and only those it does not accept reach the base
     * handler. The method always returns true, whichever path took the event.
     */
    @Override
    public boolean handleEvent(UIEvent event) {
        if (!event.accept(uiEventProcessor)) {
            super.handleEvent(event);
        }
        return true;
    }

    /**
     * Resolved again on every call from the current editorState.action, so the layout, holders,
     * subscriptions and indication ids all follow that action.
     */
    public final OrderEditorActionPreferencesProvider getPreferencesProvider() {
        return OrderEditorPreferences.getProvider(editorState.action);
    }

    /**
     * When the presenter is not ready, REJECT_TAG is bound so the bindings can react, and false is
     * returned. Otherwise the overlay is shown, loading is set, and an ISSUE request is sent,
     * built from the presenter context, the order type template and the order parameters. True
     * only means the request was sent; its outcome arrives in responseCallback.
     */
    public boolean submitOrder() {
        if (!editorState.presenter.isReady()) {
            bindValue(REJECT_TAG);
            return false;
        }
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        editorState.setLoading(true);
        OrderEditorRequest request = new OrderEditorRequest();
        request.assign(editorState.presenter.context,
                editorState.presenter.orderType.buildTemplate(false),
                ((EditableOrderModel) editorState.presenter.orderModel).buildParameters(),
                com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum.ISSUE);
        getAppComponent().getSessionRoot().getClient().getPerformer(OrderEditorFeedType.INSTANCE).createActionId(request, MainThreadFeed.onMain(responseCallback));
        return true;
    }

    public void changeOrderType(OrderEntryTypeTO orderTypeTO) {
        // The presenter reports whether the type actually changed. Only in that case is a
        // TaskRunnable for this controller posted to the view's handler, so it runs after the
        // current message. editorState.buySide is cleared once applied, so it affects a single
        // priced order type at most.
        boolean isUpdated = editorState.presenter.changeOrderType(orderTypeTO);
        // The first priced entry of a new order opens on the side it was asked for (bid: sell).
        if (editorState.buySide != null && editorState.presenter.orderType instanceof app.core.BasePricedOrder) {
            ((app.core.BasePricedOrder) editorState.presenter.orderType).setBuySideSilently(editorState.buySide);
            editorState.buySide = null;
        }
        if (isUpdated) {
            //noinspection RedundantCast
            ((View) getView()).getHandler().post(new TaskRunnable(this));
        }
    }

    /**
     * Localizes the error and dispatches the text as a ShowActionMessageEvent on
     * pendingOperations. The code error_order_validation_code_1006 is dropped without text. The
     * method always returns true, which onOrderEditorValidationError passes back as handled.
     */
    public boolean showError(ErrorTO error) {
        switch (error.errorCode) {
            case "error_order_validation_code_1006": {
                // no message is shown for this code
                break;
            }
            default:
                String errorStr = PriceFormatter.localizeError(context.getResources(), error);
                ShowActionMessageEvent event = new ShowActionMessageEvent(this, null);
                event.text = errorStr;
                pendingOperations.dispatch(event);
        }
        return true;
    }

    // =========================== Subscriptions =============================

    @Override
    public void onLoadSuccess(AssemblerBase feed) {
        // Values from the controller's own feed are bound directly on the thread that delivers
        // them.
        bindValue(feed.currentValue());
    }

    /**
     * Added to each provider subscription in bindData and removed in unbindData. Each value is
     * reposted to the main looper before binding, so binding happens on the main thread whatever
     * thread notifies.
     */
    public final AssemblerObserver subscriptionListener = new AssemblerObserver.ObserverAdapter() {
        @Override
        public void onLoadSuccess(AssemblerBase subscription) {
            new Handler(Looper.getMainLooper()).post(() -> bindValue(subscription.currentValue()));
        }
    };

    @Override
    public void onValidated(OrderValidationDetailsTO validationDetails) {
        // An empty validation (EmptyOrderValidationParamsTO) means an order type has to be chosen
        // and switched to through changeOrderType. Any other validation instead refreshes
        // indication, rebinds the current positions and binds the quote.
        this.validationDetails = validationDetails;
        if (validationDetails.orderValidation instanceof EmptyOrderValidationParamsTO) {
            ListTO<OrderEntryTypeTO> availableOrderEntryTypes = validationDetails.availableOrderTypes;
            OrderEntryTypeTO defaultOrderEntryType;
            ListTO<OrderEntryTypeTO> availableOrderTypes = availableOrderEntryTypes;
            // If no types are available, or none pass the filter with SelectorPredicate(6), an
            // error event saying the instrument can't be traded is dispatched and DEFAULT is used.
            if (availableOrderTypes.size() == 0 || ((ArrayList) ListUtils.filter(availableOrderTypes, context, new SelectorPredicate(6))).size() == 0) {
                ErrorTO errorTO = new ErrorTO();
                String errorMessage = context.getString(R.string.oe_error_cant_trade_instrument);
                errorTO.checkMutable();
                Objects.requireNonNull(errorMessage, "Cannot set null value to transfer object field");
                errorTO.message = errorMessage;
                pendingOperations.dispatch(new OrderEditorValidationErrorEvent(this, errorTO));
                defaultOrderEntryType = OrderEntryTypeTO.DEFAULT;
            } else {
                OrderEntryTypeTO currentOrderEntryType = editorState.entryType;
                // Assign some default order type - first value from list
                OrderEntryTypeTO orderEntryTypeTO = availableOrderTypes.get(0);
                // if currentOrderType is default assign first availableOrderType
                if (!OrderEntryTypeTO.DEFAULT.equals(currentOrderEntryType)) {
                    // Example: with available [MARKET, LIMIT] and a current type of LIMIT, LIMIT
                    // stays. A current DEFAULT, or a type missing from the list, falls back to
                    // MARKET, the first entry.
                    for (OrderEntryTypeTO availableOrderType : availableOrderTypes) {
                        // Only the type field is compared, and the list's own entry replaces the
                        // current one.
                        if (availableOrderType.type.equals(currentOrderEntryType.type)) {
                            orderEntryTypeTO = availableOrderType;
                            break;
                        }
                    }
                }
                defaultOrderEntryType = orderEntryTypeTO;
            }
            changeOrderType(defaultOrderEntryType);
        } else {
            renderIndication();
            // Positions go through this class's bindValue, which also picks the order's matching
            // position. The quote goes to the base bindValue, skipping that step.
            AssemblerBase positionsHandle = getAppComponent().getSessionRoot().getClient().getFeed(ApiRequests.positions);
            Object positionsValue = positionsHandle.currentValue();
            this.bindValue(positionsValue);
            super.bindValue(validationDetails.quote);
        }
    }

    @Override
    public AssemblerBase<OrderEditorRequest, OrderEditorResponse> getFeed() {
        // Null until the first bindData.
        return requestHandle;
    }

    // =========================== Lifecycle =============================

    @Override
    public View createView() {
        // The indication helper is set up before the base class inflates the layout that
        // getLayoutRes picks.
        indicationHelper = new IndicationHelper(context, this);
        indicationHelper.overlay = this;
        View root = super.createView();
        overlayView = root.findViewById(R.id.overlay_indication);
        // Registers this controller on pendingOperations, where this class dispatches its message
        // and validation-error events.
        pendingOperations.addListener(this);
        View button = root.findViewById(R.id.confirm_button);
        if (button != null) {
            // The confirm button is optional; when the layout has one, clicks lead to submitOrder.
            button.setOnClickListener(new SubmitClickListener(this));
        }
        // bindData compares against this key, so createView has to run first, or savedKey is null
        // there.
        rememberStorageKey();
        return root;
    }

    @Override
    public int getLayoutRes() {
        return getPreferencesProvider().getLayoutResId();
    }

    /**
     * Whatever accept returns decides whether handleEvent passes the event on to the base handler:
     * true stops it, false lets it through.
     */
    public final UiEventHandler uiEventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onChangeOrderType(ChangeOrderTypeEvent event) {
            // This goes through the controller so a pending buy side is applied. The selector
            // event below calls the presenter directly instead.
            OrderEditorViewController.this.changeOrderType(event.orderType);
            return true;
        }

        @Override
        public boolean onShowRiskyOrderConfirmation(ShowRiskyOrderConfirmationDialog event) {
            // ignore event
            return true;
        }

        @Override
        public boolean onOrderTypeSelector(final OrderTypeSelectorEvent event) {
            final OrderEntryTypeTO orderEntryTypeTO = event.orderType;
            presenter.changeOrderType(orderEntryTypeTO);
            return true;
        }

        @Override
        public boolean onExpirationSelector(final ExpirationSelectorEvent event) {
            presenter.changeExpiration(event.expiration);
            return true;
        }

        /**
         * Listen UI to close controller
         */
        @Override
        public boolean onCloseFragment(CloseFragmentEvent event) {
            // Loading is cleared, but false lets the base handler still receive the close event.
            OrderEditorViewController.this.editorState.setLoading(false);
            return false;
        }

        @Override
        public boolean onInvalidate(InvalidateEvent event) {
            OrderEditorViewController.this.indicationHelper.showIndication();
            return true;
        }

        /**
         * Global listener for order editor validation errors
         */
        @Override
        public boolean onOrderEditorValidationError(OrderEditorValidationErrorEvent event) {
            // While a submit is loading, the error is consumed with no message. Otherwise any
            // dialog is dismissed, the error is shown and the presenter is refreshed.
            if (!OrderEditorViewController.this.editorState.loading) {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                boolean handled = showError(event.error);
                presenter.refresh();
                return handled;
            }
            return true;
        }

        @Override
        public boolean onIssueOrder(IssueOrderEvent event) {
            // A false return, when the presenter is not ready, lets the event reach the base
            // handler.
            return submitOrder();
        }
    };


    public void rememberStorageKey() {
        savedKey = getStorageKey();
    }

    @Override
    public void bindData() {
        // The feed is chosen in order: requestHandle kept from an earlier bind; else the
        // presenter's existing session, which is reset and requested again; else a new main-thread
        // feed with id "oe_" plus the action name, handed to the presenter.
        if (requestHandle == null) {
            if ((requestHandle = editorState.presenter.session) == null) {
                requestHandle = new MainThreadFeed<>(getAppComponent().getSessionRoot().getClient().getFeed(new FeedId<>(OrderEditorFeedType.INSTANCE, "oe_" + editorState.action.name())));
                editorState.presenter.setSession(requestHandle);
            } else {
                editorState.presenter.resetAndRequest();
            }
        } else {
            editorState.presenter.setSession(requestHandle);
        }

        super.bindData();

        // Indication is cleared after the base bind has run.
        clearIndication();

        // refresh request on enter controller if key is change
        if (!savedKey.equals(getStorageKey())) {
            // Example: a view created for action CREATE (key oe_CREATE) and bound while the action
            // is EDIT_ORDER (key oe_EDIT_ORDER) refreshes once here. Nothing in this class updates
            // savedKey after createView, so each later bind refreshes again.
            presenter.refresh();
        }

        OrderEditorPresenter orderEditorPresenter = editorState.presenter;

        Iterable<AssemblerBase> subscriptions = getPreferencesProvider()
                .getSubscriptions(orderEditorPresenter, getAppComponent().getSessionRoot().getClient());

        for (AssemblerBase dataHandle : subscriptions) {
            // The same provider call in unbindData must return these objects for the listener to
            // be removed.
            dataHandle.addListener(subscriptionListener);
        }

        // Bound last, once the feed and the listeners are in place.
        bindValue(START_TAG);
    }

    public final String getStorageKey() {
        // Gives the same string as the feed id built in bindData, for example oe_CREATE for an
        // action named CREATE.
        return StringBuilders.create("oe_")
                .append(editorState.action.name())
                .toString();
    }

    /**
     * Hide keyboard and stop listening to subscriptions
     */
    @Override
    public void unbindData() {
        if (dialogFragment != null) {
            // Unlike dismiss, dismissAllowingStateLoss does not throw when the fragment state is
            // already saved.
            dialogFragment.dismissAllowingStateLoss();
        }
        InputMethodManager inputManager = (InputMethodManager)
                getAppComponent().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        HideAllValidationNotificationEvent event = new HideAllValidationNotificationEvent(this);

        // The hide event is offered to uiEventProcessor directly, and the base handler gets it
        // only when that returns false.
        if (!uiEventProcessor.onHideAllValidationNotifications(event)) {
            super.handleEvent(event);
        }

        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }

        editorState.setLoading(false);

        super.unbindData();

        ExchangeProvider sessionRoot = getAppComponent().getSessionRoot();
        // When the session root or client is already gone, the subscription listeners are not
        // removed.
        PipestoneClient client = sessionRoot != null ? sessionRoot.getClient() : null;
        if (client != null) {
            Iterable<AssemblerBase> subscriptions = getPreferencesProvider()
                    .getSubscriptions(editorState.presenter, client);
            for (AssemblerBase dataHandle : subscriptions) {
                dataHandle.removeListener(subscriptionListener);
            }
        }
        // STOP_TAG is bound before the session is cleared. requestHandle is kept for the next
        // bindData.
        bindValue(STOP_TAG);
        editorState.presenter.setSession(null);
    }

    public final RequestObserver<OrderEditorRequest, OrderEditorResponse> responseCallback = new RequestObserver<OrderEditorRequest, OrderEditorResponse>() {

        @Override
        public void onPerformed(OrderEditorRequest request, OrderEditorResponse response) {
            // The overlay and loading are reset on every response, including ones carrying
            // validation details, which this callback otherwise ignores.
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            editorState.setLoading(false);
            // Only responses without validation details are handled here; a successful issue
            // refreshes and closes the editor (through the screen holding it, while shown), an
            // error is shown, and a response with neither is treated as impossible.
            if (response.validationDetails.equals(OrderValidationDetailsTO.DEFAULT)) {
                if (!response.issueDetails.equals(OrderIssueDetailsTO.EMPTY)) {
                    presenter.refresh();
                    // FragmentManager.findFragment throws when the view is not inside a fragment,
                    // and the fragment found must implement OrderEditorCallbacks.
                    if (attached) {
                        ((OrderEditorCallbacks) FragmentManager.findFragment(getView())).onClose();
                    }
                } else if (!response.error.equals(ErrorTO.EMPTY)) {
                    ErrorTO error = response.error;
                    showError(error);
                } else {
                    throw new IllegalStateException("Response is empty");
                }
            }
        }

        @Override
        public void onLost(OrderEditorRequest request) {
            // A lost request only clears the overlay and loading; no message is shown.
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            editorState.setLoading(false);
        }
    };

    /**
     * Left empty; errors and issue results from a submit are handled in responseCallback.
     */
    @Override
    public void onError(ErrorTO error) {
    }

    @Override
    public void onIssue(OrderIssueDetailsTO issueDetails) {
    }

    //-------------------- indication --------------------

    public int[] cachedIndicationIds;

    @Override
    public int[] getContentIds() {
        // The provider's ids are cached on first use. An empty array is not cached, so the
        // provider is asked again on each call. A cached array is kept even if the action changes.
        if (cachedIndicationIds == null || cachedIndicationIds.length == 0) {
            cachedIndicationIds = getPreferencesProvider().getIndicationIds();
        }
        return cachedIndicationIds;
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return indicationHelper;
    }

    @Override
    public void bindValue(Object value) {
        // Every value reaches the base bindValue. Responses are first dispatched to this
        // controller. A PositionResponseTO additionally yields a Pair of the order's account and
        // its matching position, bound before the raw value.
        if (value instanceof OrderEditorResponse) {
            ((OrderEditorResponse) value).dispatch(this);
        }
        if (value instanceof PositionResponseTO) {
            // === position ===
            AccountKeyTO accountKeyTO = ((EditableOrderModel) editorState.presenter.orderModel).getParameters().accountKey;

            // The account is looked up by the id in the order parameters' account key.
            AccountTO filteredAccountTO = accountDataHolder.getAccountModel().findAccountById(accountKeyTO.accountId);

            PositionResponseTO positionResponseTO = (PositionResponseTO) value;
            OrderEditorPresenter orderEditorPresenter = editorState.presenter;
            OrderEditorParametersTO orderEditorParametersTO = ((EditableOrderModel) orderEditorPresenter.orderModel).getParameters();
            AccountKeyTO filteredAccountKeyTO = orderEditorParametersTO.accountKey;

            PositionTO filteredPositionTO = PositionTO.DEFAULT;

            Iterator<PositionTO> iter = positionResponseTO.positions.iterator();

            // The first position wins that is on the order's account, has the order's symbol, and
            // has a code equal to either that symbol or the context's protectPositionId. Example:
            // for symbol EURUSD and protectPositionId 123, a position with code 123 matches, while
            // code 456 on the same account does not. With no match, DEFAULT is paired.
            while (iter.hasNext()) {
                PositionTO positionTO = iter.next();
                if (!positionTO.accountKey.equals(filteredAccountKeyTO))
                    continue;
                String symbol = orderEditorParametersTO.symbol;
                String code = orderEditorPresenter.context.protectPositionId;
                if (positionTO.instrument.symbol.equals(symbol) && (positionTO.code.equals(symbol) || positionTO.code.equals(code))) {
                    filteredPositionTO = positionTO;
                    break;
                }
            }

            // === pair's second element is position ===
            super.bindValue(new Pair<AccountTO, PositionTO>(filteredAccountTO, filteredPositionTO));
        }
        super.bindValue(value);
    }

    @Override
    public Object getCurrentValue() {
        // Always null; bindings receive values only through bindValue.
        return null;
    }

    @Override
    public BaseViewHolder2[] findBindings(View root) {
        // The provider's holders come first and one OrderEntryViewHolder is appended.
        // Arrays.copyOf with length plus one leaves the last slot null until it is filled below.
        final BaseViewHolder2[] baseBindings = getPreferencesProvider()
                .createEventHandlers(context, root, this, editorState, accountDataHolder);
        final BaseViewHolder2[] bindings = Arrays.copyOf(baseBindings, baseBindings.length + 1);
        int index = bindings.length - 1;
        bindings[index] = new OrderEntryViewHolder(
                context,
                root,
                this,
                getPreferencesProvider().getEditorHelper(),
                editorState,
                accountDataHolder
        );
        return bindings;
    }
}
