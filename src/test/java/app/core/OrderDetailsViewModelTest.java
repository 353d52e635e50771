/*
 * Builds OrderDetailsViewModel from fixed Observables of orders, accounts, the shown order and a
 * cancel ActionFactory, then reads its state and error streams with TestObserver. The modify and
 * close callbacks record into the modified list and the closed counter, so a test can see which
 * order was handed on and whether the details closed. Each cancel test supplies an ActionFactory
 * lambda that answers the request synchronously through its observer, either as lost or as
 * performed with an error response.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.common.api.Decimal;
import com.taldalin.dx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;

/**
 * The OCO order details: the content names both orders of the group and the buttons act on the
 * order shown; a cancel that gets no answer reports the lost connection, a refused one its error
 * with the details left open.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsViewModelTest {

    /**
     * Orders handed to the modify callback, in call order.
     */
    private final List<OrderTO> modified = new ArrayList<>();
    /**
     * Counts calls of the close callback. It stays 0 unless the model asks to close.
     */
    private int closed;

    /**
     * Every order built here has group id g1 and is editable. Only the order id and chain id vary.
     */
    private static OrderTO order(String id, String chainId) {
        OrderTO order = new OrderTO();
        order.orderId = id;
        order.orderChainId = chainId;
        order.orderGroupId = "g1";
        order.editable = true;
        return order;
    }

    /**
     * The last Observable never emits, so that input stays silent for the model's whole life.
     */
    private OrderDetailsViewModel model(OrderTO shown, List<OrderTO> orders,
            ActionFactory<OrderCancelRequest, OrderCancelResponse> cancel) {
        List<AccountTO> accounts = Arrays.asList(AccountTO.DEFAULT);
        return new OrderDetailsViewModel(RuntimeEnvironment.getApplication().getResources(),
                Observable.just(orders), Observable.just(accounts), Observable.just(AccountTO.DEFAULT), cancel,
                order -> { modified.add(order); return Unit.INSTANCE; }, () -> { closed++; return Unit.INSTANCE; },
                Observable.just(shown), Observable.never());
    }

    @Test
    public void ocoContentNamesBothOrdersAndModifyActsOnTheOrderShown() {
        OrderTO first = order("1", "c1");
        // A factory that returns null is enough here because this test sends no cancel.
        OrderDetailsViewModel model = model(first, Arrays.asList(first, order("2", "c2")), (request, observer) -> null);

        // The state stream is subscribed before onModify, and its first value is the content
        // checked below.
        TestObserver<OrderContentStore.OrderContentState> state = model.getState().test();
        model.onModify();

        OrderContentStore.OrderContentState.OcoOrderContent content =
                (OrderContentStore.OrderContentState.OcoOrderContent) state.values().get(0);
        // Each order is labelled by its chain id, c1 and c2, not by its order id, 1 and 2.
        assertEquals("ID c1", content.getOcoOrderIdStates().getOcoId1().toString());
        assertEquals("ID c2", content.getOcoOrderIdStates().getOcoId2().toString());
        // assertSame requires the very object shown to reach the modify callback, not an equal
        // copy.
        assertSame(first, modified.get(0));
    }

    @Test
    public void quantityOfALotSizeBelowOneIsNotShownAsZeroThousands() {
        OrderTO first = order("1", "c1");
        first.instrument = new InstrumentTO();
        first.instrument.lotSize = Decimal.parse("0.01");
        first.size = Decimal.parse("300");
        OrderDetailsViewModel model = model(first, Arrays.asList(first), (request, observer) -> null);

        OrderContentStore.OrderContentState.OcoOrderContent content =
                (OrderContentStore.OrderContentState.OcoOrderContent) model.getState().test().values().get(0);
        // The expected text 3 is size 300 times lot size 0.01. The quantity row is the third card
        // entry, at index 2.
        assertEquals(new DisplayValue.TextValue("3"), content.getListOfCardContentState().get(2).getValue());
    }

    @Test
    public void lastModifiedRowShowsWhenTheOrderWasLastChanged() {
        OrderTO first = order("1", "c1");
        // The created and changed times differ, so the row can match only if it shows changedTime.
        first.createdTime = 1_000_000_000_000L;
        first.changedTime = 1_700_000_000_000L;
        OrderDetailsViewModel model = model(first, Arrays.asList(first), (request, observer) -> null);

        OrderContentStore.OrderContentState.OcoOrderContent content =
                (OrderContentStore.OrderContentState.OcoOrderContent) model.getState().test().values().get(0);
        // The expected text comes from the model's own formatTime, so the check does not depend on
        // the time zone or the date pattern.
        assertEquals(new DisplayValue.TextValue(model.formatTime(first.changedTime)),
                content.getListOfCardContentState().get(3).getValue());
    }

    @Test
    public void aCancelWithNoAnswerReportsTheLostConnection() {
        OrderTO first = order("1", "c1");
        OrderDetailsViewModel model = model(first, Arrays.asList(first),
                (request, observer) -> { observer.onLost(request); return null; });
        model.getState().test();
        TestObserver<ErrorMessage> messages = model.getCardContent().test();

        model.onCancel();

        // assertValue compares with equals, so exactly one message, equal to this string resource,
        // is required.
        messages.assertValue(new ErrorMessage(R.string.action_no_connection_error));
    }

    @Test
    public void aRefusedCancelShowsTheErrorAndLeavesTheDetailsOpen() {
        OrderTO first = order("1", "c1");
        OrderCancelResponse refused = new OrderCancelResponse();
        refused.error = new ErrorTO(ErrorTypeEnum.ERROR, "order_not_found", "Order 1 is not working");
        OrderDetailsViewModel model = model(first, Arrays.asList(first),
                (request, observer) -> { observer.onPerformed(request, refused); return null; });
        model.getState().test();
        TestObserver<ErrorMessage> messages = model.getCardContent().test();

        model.onCancel();
        // Lets any work posted to the main looper after the refused answer run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Only the count is checked: one error message, whatever its text.
        messages.assertValueCount(1);
        // A closed count of 0 shows the refusal did not close the details.
        assertEquals(0, closed);
    }
}
