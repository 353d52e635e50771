/*
 * Feeds OrderActionsStore from two PublishSubjects, one for the watchlist view mode and one for
 * the order list, and watches its event and state streams. One test checks that submitAlert emits
 * one Details event with the given id, group and symbol; the other pushes a view mode, a one-item
 * list, an empty list and then a reset, and expects NetOrders, EmptyOrders and
 * CloseOrderConfirmation in that order.
 */
package app.core;

import java.util.Collections;

import org.junit.Test;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/**
 * The orders page store: opening an order is reported once per tap; the screen follows the view
 * mode, an empty list shows the empty page, and reset asks to confirm a cancel.
 */
public class OrderActionsStoreTest {

    /**
     * PublishSubjects pass on only what is pushed after subscribing, so each test subscribes to
     * the store before any onNext.
     */
    private final PublishSubject<WatchlistController.WatchlistAction> viewMode = PublishSubject.create();
    private final PublishSubject<java.util.List<AggregatedOrder>> orders = PublishSubject.create();
    private final OrderActionsStore store = new OrderActionsStore(viewMode, orders);

    @Test
    public void openingAnOrderReportsItsDetails() {
        // Subscribing before submitAlert is needed for the observer to catch the single event.
        TestObserver<OrderDetailsStore.OrderDetails> events = store.observeEvents().test();

        store.submitAlert("42", "g1", "EURUSD");

        events.assertValue(new OrderDetailsStore.OrderDetails.Details("42", "g1", "EURUSD"));
    }

    @Test
    public void viewModeAndEmptyListPickTheScreenAndResetAsksToConfirm() {
        TestObserver<OrdersScreenType.OrdersScreenValue> state = store.getState().test();

        viewMode.onNext(WatchlistController.WatchlistAction.RetryAction.INSTANCE);
        orders.onNext(Collections.singletonList(AggregatedOrder.EMPTY));
        orders.onNext(Collections.<AggregatedOrder>emptyList());
        store.reset();

        state.assertValues(
                OrdersScreenType.OrdersScreenValue.NetOrders.INSTANCE,
                OrdersScreenType.OrdersScreenValue.EmptyOrders.INSTANCE,
                OrdersScreenType.OrdersScreenValue.CloseOrderConfirmation.INSTANCE);
    }
}
