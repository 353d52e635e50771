/*
 * Drives an OCO order through OrderEditorPresenter against the server set up by StandInTest. The
 * presenter is switched to the OCO type, both legs are set to sell at 0.003 either side of the
 * bid, and the order is issued through OrderEditorStateSource. The test then subscribes to the
 * orders and positions feeds and polls them, first for two working orders sharing one group id,
 * then for no orders left and one open position. Polling goes through await, which checks a
 * condition every 50 ms up to a poll limit.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OcoOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.Before;
import org.junit.Test;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * An OCO order: chosen in the editor presenter, its two legs (a sell stop below the bid and
 * a sell limit above it) are issued as one order; they rest as two working orders of one group
 * until the quote reaches one, which fills into a position and cancels the other.
 */
public class OcoOrderTest extends StandInTest {
    /**
     * Created fresh before each test by StandInTest's createOrderEditor.
     */
    private OrderEditorPresenter presenter;

    @Before
    public void start() throws Exception {
        presenter = createOrderEditor();
    }

    @Test
    public void theLegsRestAsOneGroupUntilOneFillsAndCancelsTheOther() throws Exception {
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.OCO));
        // Switching type is asynchronous: the test waits up to 100 polls, about 5 s, for OCO
        // validation params before casting orderType to OcoOrderController.
        await(() -> presenter.validationDetails.orderValidation instanceof OcoOrderValidationParamsTO, 100);
        OcoOrderController oco = (OcoOrderController) presenter.orderType;
        oco.selectEntryType(0, oco.entryTypes.get(0).get(0)); // the stop the server offers first
        // The bid is read once to place both legs; with a bid of 1.10000 the stop goes in as
        // "1.09700" and the limit as "1.10300", with five decimals and Locale.ROOT so the decimal
        // separator is always a dot.
        double bid = Decimal.toDouble(presenter.validationDetails.quote.bid);
        oco.getEditor(0).setBuySide(false);
        oco.getEditor(1).setBuySide(false);
        oco.getEditor(0).setPriceText(String.format(Locale.ROOT, "%.5f", bid - 0.003));
        oco.getEditor(1).setPriceText(String.format(Locale.ROOT, "%.5f", bid + 0.003));
        oco.applyQuantity("1000");

        // issue() skips Loading results and returns the first other one, which for this issued
        // order must be the Cancelled instance.
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());
        Feed<OrdersRequestTO, OrderResponseTO> orders = client.getFeed(ApiRequests.orders);
        // Setting a key starts the feed; currentValue() can be null until a response arrives,
        // hence the null check in the wait.
        orders.setKey(new OrdersRequestTO());
        await(() -> orders.currentValue() != null && orders.currentValue().orders.size() == 2, 100);
        OrderTO first = orders.currentValue().orders.get(0);
        OrderTO second = orders.currentValue().orders.get(1);
        // Ruling out the empty id first keeps the equality below from passing just because both
        // group ids are empty.
        assertNotEquals("", first.orderGroupId);
        assertEquals(first.orderGroupId, second.orderGroupId);

        Feed<PositionsRequestTO, PositionResponseTO> positions = client.getFeed(ApiRequests.positions);
        positions.setKey(new PositionsRequestTO());
        // Up to 300 polls, about 15 s, for the quote to reach a leg: an empty order list together
        // with one position means one leg filled and the other was cancelled.
        await(() -> orders.currentValue().orders.isEmpty() && positions.currentValue() != null
                && positions.currentValue().positions.size() == 1, 300);
    }

    /**
     * Builds an ISSUE request from the presenter's context, the order type's template and the
     * editable model's parameters; the timeout makes a stalled request fail after 5 s instead of
     * blocking the test.
     */
    private Object issue() {
        OrderEditorRequest request = new OrderEditorRequest();
        request.assign(presenter.context, presenter.orderType.buildTemplate(false),
                ((EditableOrderModel) presenter.orderModel).buildParameters(), OrderEditorActionEnum.ISSUE);
        return new OrderEditorStateSource(client, error -> error.message).requestEditor(request)
                .filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * Evaluates the condition up to polls times, sleeping 50 ms after each failure, then asserts
     * it once more so an expired wait fails the test; 100 polls wait at most about 5 s.
     */
    private static void await(BooleanSupplier condition, int polls) throws InterruptedException {
        for (int i = 0; i < polls && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
