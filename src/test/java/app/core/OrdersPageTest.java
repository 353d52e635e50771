/*
 * Runs the order screens against a live client from the base test class. Each test subscribes a
 * TestObserver to an orders stream before it sets the key on the matching feed, so the first
 * loaded list cannot be missed. It then waits for the first emission that passes a filter. Orders
 * are placed with issue(client, limit(price)), and every test asserts that this returns
 * EditorResult.Cancelled before it reads a list. The shared orders observables are rebuilt in
 * start, so every test begins from a fresh wrapper around the same client.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/**
 * The orders page against the stand-in server: the orders flow opens its list once the orders
 * have loaded, and a working order confirmed in the cancel dialog is cancelled and leaves the list.
 */
public class OrdersPageTest extends StandInTest {
    /**
     * Rebuilt before every test in start so that no subscription state carries over between tests.
     */
    private PipestoneOrderDataObservables orders;
    /**
     * Turns an error into its message field; only the cancel use case below reads it.
     */
    private final ErrorStringProvider errors = error -> error.message;

    @Before
    public void start() throws Exception {
        orders = new PipestoneOrderDataObservables(client);
    }

    @Test
    public void theOrdersFlowOpensItsListOnceTheOrdersLoad() {
        // Subscribes before the feed key is set, so the Ready state is caught when it arrives; the
        // filter compares by identity with the singleton INSTANCE.
        TestObserver<OrderDetailsStore.ScreenState> ready = new AggregatedPositionsState(orders.ordersLoaded()).getState()
                .filter(s -> s == OrderDetailsStore.ScreenState.Ready.INSTANCE).test();
        // Setting the key is what starts the aggregated orders subscription that makes
        // ordersLoaded emit.
        client.getFeed(ApiRequests.aggregatedOrders).setKey(new AggregatedOrdersRequestTO());
        // awaitCount gives up after its default wait; if nothing came, values().get(0) then throws
        // IndexOutOfBoundsException.
        ready.awaitCount(1);
        OrderDetailsStore.ScreenState state = ready.values().get(0);

        // The cast, and the cast to DXSingleInstanceDirection below, fail with ClassCastException
        // if MAPPER_6 maps Ready to any other direction type.
        NavigationDirection direction = (NavigationDirection) FlowMapper.MAPPER_6.apply(state);

        assertEquals(com.taldalin.dx.R.id.open_switchable_order_list,
                ((NavigationDirection.DXSingleInstanceDirection) direction).getNav().getActionId());
    }

    @Test
    public void aConfirmedCancelClosesTheDialogAndTheOrderLeavesTheList() throws Exception {
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue(client, limit(0.5)));
        // Filtering out empty lists skips any empty snapshot sent before the placed order shows
        // up.
        TestObserver<List<OrderData>> listed = orders.orders().filter(list -> !list.isEmpty()).test();
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        listed.awaitCount(1);
        List<OrderData> working = listed.values().get(0);
        // ORDERS groups the working orders for currency "USD"; the first batch is the one the
        // dialog cancels.
        OrderBatch batch = ((List<OrderBatch>) CombinerFunction.ORDERS.apply(working, "USD")).get(0);

        CancelOrderState cancel = new OrderCancelUseCase(client, errors);
        // The presenter gets the batch, the live order stream and the cancel status as a method
        // reference, so it can follow both the request and the list.
        OrderCancelPresenter presenter = new OrderCancelPresenter(batch, orders.orders(), cancel::observeStatus);
        TestObserver<OrderCancelConfirmationDialog.ConfirmationState> states = presenter.getState().test();
        states.awaitCount(1);
        // The first state must be the Confirmation question, before any user action.
        assertTrue(states.values().get(0) instanceof OrderCancelConfirmationDialog.ConfirmationState.Confirmation);

        presenter.confirm();

        // Cancelling completes asynchronously, so this polls at most 50 × 100 ms = 5 s for the
        // Closed state.
        for (int i = 0; i < 50 && !states.values().contains(OrderCancelConfirmationDialog.ConfirmationState.Closed.INSTANCE); i++)
            Thread.sleep(100);
        assertTrue(states.values().contains(OrderCancelConfirmationDialog.ConfirmationState.Closed.INSTANCE));
        // timeout makes the test fail with a TimeoutException if the cancelled order is still
        // listed after 5 s.
        orders.orders().filter(List::isEmpty).timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void theNetListGroupsTheWorkingOrdersOfAnInstrument() {
        // Places two orders, at 0.5 and 0.6, which the assertions below expect to end up in the
        // same instrument group.
        for (double price : new double[] {0.5, 0.6}) {
            assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue(client, limit(price)));
        }
        // The currency is fixed to "USD"; the two batch callbacks do nothing because the test only
        // reads the list.
        NetOrderListExchange exchange = new NetOrderListExchange(orders.aggregatedOrders(), io.reactivex.Observable.just("USD"),
                batch -> kotlin.Unit.INSTANCE, batch -> kotlin.Unit.INSTANCE);
        // Waits for a list whose first group already holds both orders; earlier lists may show
        // only one.
        TestObserver<List<NetOrderListItemState>> listed = exchange.getOrderList()
                .filter(list -> !list.isEmpty() && list.get(0).getItems().size() == 2).test();
        client.getFeed(ApiRequests.aggregatedOrders).setKey(new AggregatedOrdersRequestTO());

        listed.awaitCount(1);
        List<NetOrderListItemState> groups = listed.values().get(0);

        assertEquals(1, groups.size());
        // The count is checked as the text "2", not as a number.
        assertEquals("2", groups.get(0).getItemsCount());
        assertTrue(groups.get(0).getItems().get(0) instanceof OrderBatch.SingleBatch);
    }
}
