/*
 * Exercises the order form's input objects against a limit order under Robolectric. setUp builds a
 * presenter with a StringProvider that answers empty strings and a RecordingFeed that captures
 * requests into sent. It switches to LIMIT and feeds a validation with default side SELL and an
 * editable price, so every test starts from a sell limit order. The side test reaches the
 * presenter through an OrderEditorState and a CompositeListener and drives it with
 * SwitchingAdapter. The points test drives a ValueWatcher whose value is the order's limitAttach.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What the order form's inputs do to a limit order: the side buttons set its side once, and the
 * protection order points field makes the offset lead.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFormInputTest {

    /**
     * Requests the presenter sent, in order. The side test uses it to see whether a repeated check
     * sends anything.
     */
    private final List<OrderEditorRequest> sent = new ArrayList<>();
    private OrderEditorPresenter presenter;
    /**
     * The order as it stands after the validation in setUp; the tests read its fields directly.
     */
    private LimitOrderEntry order;

    @Before
    public void setUp() {
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        presenter = new OrderEditorPresenter(new OrderEntryFactory(), new OrderEditorContextTO(), "EURUSD", strings);
        presenter.setListener(new DefaultOrderListener(0));
        presenter.setSession(new RecordingFeed());
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.LIMIT));
        LimitOrderValidationParamsTO limit = new LimitOrderValidationParamsTO();
        limit.defaultSide = OrderOperationEnum.SELL;
        limit.priceEditable = true;
        ProtectedOrderValidationParamsTO params = new ProtectedOrderValidationParamsTO();
        params.orderParams = limit;
        OrderValidationDetailsTO details = new OrderValidationDetailsTO();
        details.orderValidation = params;
        presenter.onValidated(details);
        order = (LimitOrderEntry) presenter.orderType;
    }

    @Test
    public void sideButtonChangesTheSideOnlyOnce() {
        OrderEditorState state = new OrderEditorState(null);
        state.presenter = presenter;
        // The form reaches the presenter through the state object, so SwitchingAdapter's checks
        // act on this presenter's order.
        CompositeListener<LimitOrderEntry> form = new CompositeListener<LimitOrderEntry>(
                RuntimeEnvironment.getApplication(), null, event -> false, state) { };
        SwitchingAdapter listener = new SwitchingAdapter(form);
        assertFalse(order.buySide);

        // Checking buy turns the SELL default into a buy. Checking it again must leave sent
        // unchanged, so a check that matches the current side sends nothing.
        listener.setChecked(true);
        assertTrue(order.buySide);
        int requests = sent.size();

        listener.setChecked(true);
        assertEquals(requests, sent.size());
    }

    @Test
    public void typedPointsMakeTheOffsetLead() {
        // getValue hands the watcher the order's limitAttach, so typed text is applied to that
        // attached order.
        ValueWatcher points = new ValueWatcher(null, 0) {
            @Override
            public Object getValue() {
                return order.limitAttach;
            }
        };

        // After typing 15, step is 2 and the offset field holds 15 parsed as a Decimal.
        points.onFieldChanged("15");

        assertEquals(2, order.limitAttach.step);
        assertEquals(Decimal.parse("15"), order.limitAttach.offsetField.value);
    }

    /**
     * Records requests instead of subscribing. setKey appends to sent, currentKey gives the last
     * request or null, and every other call does nothing.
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
