/*
 * Runs the editor presenter against the client and server that StandInTest sets up, using its
 * client, createOrderEditor and await. Each test picks an order type, waits for the server's
 * validation to arrive as ProtectedOrderValidationParamsTO, and then fills in fields. issue builds
 * an ISSUE request from the presenter's context, template and parameters and blocks on the first
 * non-loading result. A successful issue comes back as EditorResult.Cancelled, after which the
 * positions or orders feed is watched for the outcome; a failure carries the server's message.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

/**
 * Order entry and modify: the editor presenter on the stand-in server's editor feed.
 * The first answer leaves the type to the app; a new order's quantity starts at the quantity step; a market order with a quantity is ready and fills
 * into a position, a limit order on the wrong side of the market comes back with the server's
 * message, and a working order changed through the editor (its id as the context's reference)
 * stands in the list at its new price and expiration; an edit of a working order starts from its price,
 * quantity and expiration. The margin impact is the server's figure for the order.
 */
public class OrderEntryTest extends StandInTest {
    /**
     * Rebuilt by start before every test, so no order type or field value carries over between
     * tests.
     */
    private OrderEditorPresenter presenter;

    @Before
    public void start() throws Exception {
        presenter = createOrderEditor();
    }

    @Test
    public void aMarketOrderWithAQuantityIsReadyAndFillsIntoAPosition() throws Exception {
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.MARKET));
        // Validation arrives asynchronously; reading the quantity before this wait would see the
        // state before validation.
        await(() -> presenter.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO);
        // A new order's quantity starts at the instrument's quantity step, EUR/USD's lot size.
        assertEquals(1000, Decimal.toDouble(presenter.orderType.quantityField.value), 1e-9);
        presenter.orderType.applyQuantity("1000");

        assertTrue(presenter.isReady());
        // A successful issue yields Cancelled. The new position is then looked for by keying the
        // positions feed with a fresh request and waiting until it holds exactly one entry.
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());
        Feed<PositionsRequestTO, PositionResponseTO> feed = client.getFeed(ApiRequests.positions);
        feed.setKey(new PositionsRequestTO());
        await(() -> feed.currentValue() != null && feed.currentValue().positions.size() == 1);
    }

    @Test
    public void theMarginImpactIsTheQuantityAtThePriceTimesTheMarginRate() throws Exception {
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.MARKET));
        await(() -> presenter.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO);
        presenter.orderType.applyQuantity("1000");
        BasePricedOrder order = (BasePricedOrder) presenter.orderType;
        // Waits until the margin text is no longer zero in any written form, such as 0, 0.00 or
        // 0,0, accepting either decimal separator, because the figure arrives after the quantity
        // is applied.
        await(() -> !order.getMarginText().matches("0([.,]0*)?"));

        // As an account's used margin: 1000 x EUR/USD's price x its margin rate 2%.
        assertEquals(1000 * Decimal.toDouble(presenter.validationDetails.quote.last) * 0.02,
                Double.parseDouble(order.getMarginText().replace(',', '.')), 0.5);
    }

    @Test
    public void aLimitOrderOnTheWrongSideShowsTheServersMessage() throws Exception {
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.LIMIT));
        await(() -> presenter.orderType instanceof LimitOrderEntry
                && presenter.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO);
        ((LimitOrderEntry) presenter.orderType).setPriceText("2.0");
        presenter.orderType.applyQuantity("1000");

        Object result = issue();

        // The result is cast straight to Failure, so a successful issue fails this test with a
        // ClassCastException rather than an assertion message.
        assertEquals("A limit order's price must be on the far side of the market",
                ((OrderEditorRequester.EditorResult.Failure) result).getMessage().value);
    }

    /** Issues a limit buy at 0.5 of the given quantity and waits for it in the orders feed. */
    private Feed<OrdersRequestTO, OrderResponseTO> placeLimitOrderAtHalf(String quantity) throws Exception {
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.LIMIT));
        await(() -> presenter.orderType instanceof LimitOrderEntry
                && presenter.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO);
        ((LimitOrderEntry) presenter.orderType).setPriceText("0.5");
        presenter.orderType.applyQuantity(quantity);
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());
        Feed<OrdersRequestTO, OrderResponseTO> orders = client.getFeed(ApiRequests.orders);
        orders.setKey(new OrdersRequestTO());
        // The wait passes only once the list holds exactly one order, so any other working order
        // on the account would make it time out.
        await(() -> orders.currentValue() != null && orders.currentValue().orders.size() == 1);
        return orders;
    }

    @Test
    public void aModifiedLimitOrderStandsInTheListAtItsNewPrice() throws Exception {
        Feed<OrdersRequestTO, OrderResponseTO> orders = placeLimitOrderAtHalf("1000");

        // The listed order's id becomes the context's reference, so the next issue changes that
        // order instead of placing a second one. The list still holds a single order afterwards,
        // now at 0.6 with DAY.
        presenter.context.refOrderId = orders.currentValue().orders.get(0).orderId;
        ((LimitOrderEntry) presenter.orderType).setPriceText("0.6");
        presenter.changeExpiration(OrderExpirationEnum.DAY);
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());

        await(() -> orders.currentValue().orders.size() == 1
                && Math.abs(Decimal.toDouble(orders.currentValue().orders.get(0).price) - 0.6) < 1e-9
                && orders.currentValue().orders.get(0).expirationEnum == OrderExpirationEnum.DAY);
    }

    @Test
    public void anEditedOrderStartsFromItsPriceAndQuantity() throws Exception {
        // DAY is chosen before placing, so the stored order carries DAY and the edit model can be
        // checked for it below.
        presenter.changeExpiration(OrderExpirationEnum.DAY);
        Feed<OrdersRequestTO, OrderResponseTO> orders = placeLimitOrderAtHalf("2000");

        // newModelForOrderEdit builds a separate presenter from the listed order. It needs its own
        // editor feed, keyed for EDIT_ORDER, before it validates.
        OrderEditorPresenter edit = new OrderEditorModelHelper(new OrderEntryFactory(), presenter.stringProvider)
                .newModelForOrderEdit(orders.currentValue().orders.get(0));
        edit.setSession(client.getFeed(new FeedId<>(OrderEditorFeedType.INSTANCE, "oe_EDIT_ORDER")));
        // Waits for validation to arrive and for needsRefresh to clear before the fields are read.
        await(() -> edit.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO && !edit.needsRefresh);

        assertEquals(0.5, Decimal.toDouble(((LimitOrderEntry) edit.orderType).priceItem.value), 1e-9);
        assertEquals(2000, Decimal.toDouble(edit.orderType.quantityField.value), 1e-9);
        assertEquals(OrderExpirationEnum.DAY, ((EditableOrderModel) edit.orderModel).parameters.expiration);
    }

    /**
     * Issues the presenter's current order through a fresh OrderEditorStateSource, with errors
     * shown as their raw message. It skips the Loading state and waits at most five seconds for
     * the first real result.
     */
    private Object issue() {
        OrderEditorRequest request = new OrderEditorRequest();
        request.assign(presenter.context, presenter.orderType.buildTemplate(false),
                ((EditableOrderModel) presenter.orderModel).buildParameters(), OrderEditorActionEnum.ISSUE);
        return new OrderEditorStateSource(client, error -> error.message).requestEditor(request)
                .filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
    }
}
