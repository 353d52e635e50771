package app.core;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/**
 * The orders page store: opening an order is reported once per tap, and the list state says
 * Loaded whenever the orders arrive or the page is reset.
 */
public class OrderActionsStoreTest {

    private final PublishSubject<WatchlistController.WatchlistAction> viewMode = PublishSubject.create();
    private final PublishSubject<java.util.List<AggregatedOrder>> orders = PublishSubject.create();
    private final OrderActionsStore store = new OrderActionsStore(viewMode, orders);

    @Test
    public void openingAnOrderReportsItsDetails() {
        TestObserver<OrderDetailsStore.OrderDetails> events = store.observeEvents().test();

        store.submitAlert("42", "g1", "EURUSD");

        events.assertValue(new OrderDetailsStore.OrderDetails.Details("42", "g1", "EURUSD"));
    }

    @Test
    public void ordersArrivingAndResetBothGiveLoaded() {
        TestObserver<OrdersScreenType.State> state = store.getState().test();

        orders.onNext(Collections.singletonList(AggregatedOrder.EMPTY));
        store.reset();

        assertEquals(2, state.valueCount());
        state.assertValueAt(0, OrdersScreenType.State.Loaded.INSTANCE);
        state.assertValueAt(1, OrdersScreenType.State.Loaded.INSTANCE);
    }
}
