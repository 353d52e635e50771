/*
 * Each test loads the seeded market, serves it over loopback and works through a client from
 * LoopbackPeer.loggedIn. protectedEntry readies an entry in the editor presenter, protect switches
 * its take profit and stop loss on, and issue sends the entry as an ISSUE and waits for the
 * editor's result. The positions or orders feed is then polled for the outcome. moveTo changes a
 * price under the market's lock and ticks once, and every wait runs through await.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.ApiRequests;
import app.core.EditableOrderModel;
import app.core.Feed;
import app.core.FeedId;
import app.core.LoopbackPeer;
import app.core.OrderEditorFeedType;
import app.core.OrderEditorPresenter;
import app.core.OrderEditorRequester;
import app.core.OrderEditorStateSource;
import app.core.OrderEntryFactory;
import app.core.OrderEntryField;
import app.core.PipestoneClientImpl;
import app.core.ProtectedOrderEntry;
import app.core.StringProvider;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Attached take profit / stop loss: the editor presenter's protected entry on the stand-in's
 * editor feed, its switches and prices set as the protection panel sets them. The market moves only
 * when a test moves it (one tick after setting a price).
 */
public class ProtectedOrderTest {

    private Market market;
    private StandInServer server;
    private PipestoneClientImpl client;
    /**
     * Set by protectedEntry and read by issue, so each test builds its entry before issuing.
     */
    private OrderEditorPresenter presenter;

    @Before
    public void start() throws Exception {
        market = Market.load(Paths.get("../stubs/server/seed.json"), 7);
        server = new StandInServer(market, new PrintStream(new ByteArrayOutputStream())).start(0, -1, 3_600_000);
        client = LoopbackPeer.loggedIn(server.port());
    }

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void aMarketOrderWithTakeProfitAndStopLossGivesThemToItsPosition() throws Exception {
        // A market buy of 1000 with take profit 1.5 and stop loss 1.4: Answers measures a market
        // buy's protection from the ask, and the stop loss must fail there, the message quoting
        // that ask.
        ProtectedOrderEntry entry = protectedEntry("EUR/USD", OrderEntryTypeEnum.MARKET, "1000");
        protect(entry, "1.5", "1.4");
        assertEquals("The stop loss must be below the order's price " + Decimal.format(Decimal.fromDouble(market.instruments.get("EUR/USD").ask())),
                ((OrderEditorRequester.EditorResult.Failure) issue()).getMessage().value);

        // Only the stop loss moves, to 0.5; the accepted issue comes back as Cancelled rather than
        // as Failure.
        entry.stopAttach.setPriceText("0.5");
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());

        // positions(1) waits for exactly one position, whose protection must carry the two prices
        // the entry set.
        PositionTO position = positions(1).positions.get(0);
        assertEquals(1.5, Decimal.toDouble(position.takeProfit.price), 1e-9);
        assertEquals(0.5, Decimal.toDouble(position.stopLoss.price), 1e-9);
    }

    @Test
    public void aLimitOrderCarriesItsProtectionAndGivesItToThePositionItFills() throws Exception {
        ProtectedOrderEntry entry = protectedEntry("EUR/USD", OrderEntryTypeEnum.LIMIT, "1000");
        // A buy limit at 1.0 with take profit 1.2 and stop loss 0.8 must rest as a working order
        // carrying both prices.
        entry.setPriceText("1.0");
        protect(entry, "1.2", "0.8");
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());
        Feed<OrdersRequestTO, OrderResponseTO> orders = client.getFeed(ApiRequests.orders);
        // setKey subscribes the orders feed with an empty request before await polls its current
        // value.
        orders.setKey(new OrdersRequestTO());
        await(() -> orders.currentValue() != null && orders.currentValue().orders.size() == 1);
        OrderTO order = orders.currentValue().orders.get(0);
        assertEquals(1.2, Decimal.toDouble(order.takeProfit.price), 1e-9);
        assertEquals(0.8, Decimal.toDouble(order.stopLoss.price), 1e-9);

        // Dropping the price to 0.95, below the limit, and ticking once must fill the order; the
        // new position keeps the order's take profit and stop loss.
        moveTo("EUR/USD", 0.95);

        PositionTO position = positions(1).positions.get(0);
        assertEquals(1.2, Decimal.toDouble(position.takeProfit.price), 1e-9);
        assertEquals(0.8, Decimal.toDouble(position.stopLoss.price), 1e-9);
    }

    @Test
    public void aTrailingStopLossFollowsThePriceAndClosesThePosition() throws Exception {
        ProtectedOrderEntry entry = protectedEntry("XAU/USD", OrderEntryTypeEnum.MARKET, "1");
        // Waits for the stop loss part to attach before it is switched on; the flag is cleared
        // first, as protect clears it.
        await(() -> entry.stopAttach.stopAttached);
        entry.applyStopSetting = false;
        entry.setStopAttachActive(true);
        // The stop loss's points field, as its watcher applies it: the offset leads.
        entry.stopAttach.offsetField.applyText(entry.stopAttach.getDisplayMode(), "10", entry.stopAttach.formatPrecision());
        entry.stopAttach.setStep(2);
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue());
        Feed<PositionsRequestTO, PositionResponseTO> feed = client.getFeed(ApiRequests.positions);
        double first = Decimal.toDouble(positions(1).positions.get(0).stopLoss.price);

        moveTo("XAU/USD", 2400);
        // After the rise to 2400 the trailing stop loss must have moved up by more than 40 from
        // its starting price.
        await(() -> Decimal.toDouble(feed.currentValue().positions.get(0).stopLoss.price) > first + 40);

        moveTo("XAU/USD", 2300);
        // Dropping to 2300 must trigger the raised stop loss; waiting for zero positions checks
        // that the position closed.
        positions(0);
    }

    /**
     * Opens the presenter on the editor feed for the symbol, waits for the answer to the empty
     * template, switches to the order type, waits until presenter and server both show a protected
     * entry of that type with an editable stop loss price, then enters the quantity.
     */
    private ProtectedOrderEntry protectedEntry(String symbol, OrderEntryTypeEnum type, String quantity) throws Exception {
        // Every StringProvider call answers with the same text, so the presenter can be built
        // without real strings.
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        presenter = new OrderEditorPresenter(new OrderEntryFactory(), new OrderEditorContextTO(), symbol, strings);
        presenter.setSession(client.getFeed(new FeedId<>(OrderEditorFeedType.INSTANCE, "oe_CREATE_ORDER")));
        // Answers.validation gives EmptyOrderValidationParamsTO while no order type is chosen, so
        // this waits for the feed's first answer.
        await(() -> presenter.validationDetails.orderValidation instanceof EmptyOrderValidationParamsTO);
        presenter.changeOrderType(OrderEntryField.createType(type));
        // Waiting on both sides keeps the later setters from acting on the old entry or before the
        // stop loss price is editable.
        await(() -> presenter.orderType instanceof ProtectedOrderEntry && presenter.orderType.getType().type.equals(type)
                && presenter.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO
                && ((ProtectedOrderValidationParamsTO) presenter.validationDetails.orderValidation).stopLossParams.priceEditable);
        presenter.orderType.applyQuantity(quantity);
        return (ProtectedOrderEntry) presenter.orderType;
    }

    /** Both switches on and priced, as the protection panel's switches and price fields do it. */
    private static void protect(ProtectedOrderEntry entry, String takeProfit, String stopLoss) {
        entry.applyLimitSetting = entry.applyStopSetting = false;
        entry.setLimitAttachActive(true);
        entry.setStopAttachActive(true);
        entry.limitAttach.setPriceText(takeProfit);
        entry.stopAttach.setPriceText(stopLoss);
    }

    private void moveTo(String symbol, double price) {
        // Answers.answer holds the same lock, so no request is answered halfway through the price
        // change.
        synchronized (market) {
            market.instruments.get(symbol).price = price;
        }
        server.tick();
    }

    private PositionResponseTO positions(int count) throws InterruptedException {
        Feed<PositionsRequestTO, PositionResponseTO> feed = client.getFeed(ApiRequests.positions);
        feed.setKey(new PositionsRequestTO());
        // An exact count, so positions(0) can wait for a position to close.
        await(() -> feed.currentValue() != null && feed.currentValue().positions.size() == count);
        return feed.currentValue();
    }

    /**
     * Builds an ISSUE from the presenter's context, the entry's template and the order model's
     * parameters, sends it through OrderEditorStateSource and returns the first result that is not
     * Loading, failing after five seconds.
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
     * Polls up to 100 times, 50 ms apart, about five seconds in all, then asserts, so a state that
     * never comes fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
