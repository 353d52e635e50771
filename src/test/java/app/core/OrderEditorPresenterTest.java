/*
 * Drives an OrderEditorPresenter with no server behind it. A dynamic proxy answers every string
 * lookup, and RecordingFeed captures each request the presenter sets as its session key into the
 * shared sent list. The tests call onValidated directly with hand-built validation details. setUp
 * always switches to a LIMIT order, so each test starts with that type change's requests already
 * recorded. Tests then read the last recorded request to see what the presenter asked the server
 * for after a change.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.api.util.ListTO;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order entry through the editor presenter: the server's validation result sets up the order
 * (side, price editability, expiration) and every change goes back to the server as a request.
 */
public class OrderEditorPresenterTest {

    /**
     * Every request the presenter sent, in order. RecordingFeed appends to it and also serves its
     * last element as currentKey.
     */
    private final List<OrderEditorRequest> sent = new ArrayList<>();
    /**
     * Counts onSummaryLoaded callbacks from the listener installed in setUp.
     */
    private int summariesLoaded;
    private OrderEditorPresenter presenter;

    @Before
    public void setUp() {
        // Every StringProvider method, whatever its arguments, answers with an empty string.
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        presenter = new OrderEditorPresenter(new OrderEntryFactory(), new OrderEditorContextTO(), "EURUSD", strings);
        presenter.setListener(new DefaultOrderListener(0) {
            @Override
            public void onSummaryLoaded(OrderEditorPresenter model) {
                summariesLoaded++;
            }
        });
        // Installed before changeOrderType, so the requests triggered by the type change land in
        // sent.
        presenter.setSession(new RecordingFeed());
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.LIMIT));
    }

    @Test
    public void validationResultSetsUpTheLimitOrder() {
        OrderEditorRequest last = sent.get(sent.size() - 1);
        assertEquals(OrderEditorActionEnum.VALIDATE, last.action);
        assertTrue(((ProtectedOrderTemplateTO) last.template).orderTemplate instanceof LimitOrderTemplateTO);

        // The hand-fed result has default side SELL, an editable price and quantity, and DAY then
        // GTC as the offered expirations.
        presenter.onValidated(limitDetails());

        // The SELL default gives buySide false, and priceEditable true makes the price item
        // editable.
        LimitOrderEntry order = (LimitOrderEntry) presenter.orderType;
        assertFalse(order.buySide);
        assertTrue(order.priceItem.editable);
        // UNDEFINED is not offered, so the first offered expiration is taken.
        assertEquals(OrderExpirationEnum.DAY, ((EditableOrderModel) presenter.orderModel).parameters.expiration);
        assertEquals(1, summariesLoaded);

        // A second, equal result must not fire onSummaryLoaded again, so the count stays at 1.
        presenter.onValidated(limitDetails());
        assertEquals(1, summariesLoaded);
    }

    @Test
    public void quantityMustBeWholeAndGoesToTheServer() {
        presenter.onValidated(limitDetails());
        int before = sent.size();

        // A fractional quantity is refused and nothing is sent. A whole one is sent as
        // CHANGE_VALIDATION_PARAMS, carrying quantity 12.0 and the SELL side taken from the
        // validation default.
        assertFalse(presenter.orderType.applyQuantity("1.5"));
        assertEquals(before, sent.size());

        assertTrue(presenter.orderType.applyQuantity("12"));
        OrderEditorRequest last = sent.get(sent.size() - 1);
        assertEquals(OrderEditorActionEnum.CHANGE_VALIDATION_PARAMS, last.action);
        LimitOrderTemplateTO template = (LimitOrderTemplateTO) ((ProtectedOrderTemplateTO) last.template).orderTemplate;
        assertEquals(12.0, com.fenvetro.pipestone.common.api.Decimal.toDouble(template.quantity), 0.0);
        assertEquals(OrderOperationEnum.SELL, template.operation);
    }

    @Test
    public void chosenExpirationGoesToTheServer() {
        presenter.onValidated(limitDetails());

        // The expiration change is sent as a new request straight away, not only kept in the
        // model.
        presenter.changeExpiration(OrderExpirationEnum.GTC);

        OrderEditorRequest last = sent.get(sent.size() - 1);
        assertEquals(OrderEditorActionEnum.CHANGE_VALIDATION_PARAMS, last.action);
        assertEquals(OrderExpirationEnum.GTC, last.parameters.expiration);
    }

    /**
     * Builds the details fed to onValidated: a limit order nested in protected params, with side
     * SELL, price and quantity editable, and DAY then GTC offered. A new object is built on each
     * call, so repeated onValidated calls get equal but distinct details.
     */
    private static OrderValidationDetailsTO limitDetails() {
        LimitOrderValidationParamsTO limit = new LimitOrderValidationParamsTO();
        limit.defaultSide = OrderOperationEnum.SELL;
        limit.priceEditable = true;
        limit.quantityEditable = true;
        ProtectedOrderValidationParamsTO params = new ProtectedOrderValidationParamsTO();
        params.orderParams = limit;
        OrderValidationDetailsTO details = new OrderValidationDetailsTO();
        details.orderValidation = params;
        details.availableExpirations = new ListTO<>(Arrays.asList(OrderExpirationEnum.DAY, OrderExpirationEnum.GTC));
        return details;
    }

    /**
     * Records requests instead of subscribing. setKey appends to sent, and currentKey answers the
     * last sent request, or null before any. currentValue is always null, and every other call
     * does nothing.
     */
    private final class RecordingFeed implements AssemblerBase<OrderEditorRequest, OrderEditorResponse> {
        @Override public void addListener(AssemblerObserver<OrderEditorRequest, OrderEditorResponse> observer) { }
        @Override public void close() { }
        @Override public OrderEditorRequest currentKey() { return sent.isEmpty() ? null : sent.get(sent.size() - 1); }
        @Override public OrderEditorResponse currentValue() { return null; }
        @Override public void removeListener(AssemblerObserver<OrderEditorRequest, OrderEditorResponse> observer) { }
        @Override public void setKey(OrderEditorRequest key) { sent.add(key); }
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void subscribeWithKey(OrderEditorRequest key, AssemblerObserver<OrderEditorRequest, OrderEditorResponse> observer) { }
        @Override public void unsubscribe(OrderEditorRequest key) { }
    }
}
