/*
 * Derives the screen state from a loaded flag and passes order picks on through a subject, so one
 * object serves both the screen and the lists that open orders.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The orders flow's model: its state follows whether the orders feed has loaded (Idle until it
 * has, then Ready), and the orders the user opens from a list go out as [details]: a single
 * order through [showOrderDetails], an OCO order through [showOcoOrderDetails].
 */
class AggregatedPositionsState(ordersLoaded: Observable<Boolean>) : OrderDetailsStore {

    /**
     * Repeats are dropped, so the flags true, true, false emit Ready and then Idle, once each.
     */
    override val state: Observable<OrderDetailsStore.ScreenState> = ordersLoaded
        .map { loaded ->
            if (loaded) OrderDetailsStore.ScreenState.Ready else OrderDetailsStore.ScreenState.Idle
        }
        .distinctUntilChanged()

    /**
     * A PublishSubject, so a subscriber sees only the picks made after it subscribed; earlier
     * picks are not replayed.
     */
    private val detailsSubject = PublishSubject.create<OrderDetailsStore.OrderDetails>()

    override val details: Observable<OrderDetailsStore.OrderDetails> = detailsSubject

    override fun showOcoOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        detailsSubject.onNext(OrderDetailsStore.OrderDetails.OcoDetails(orderId, orderGroupId, instrumentSymbol))
    }

    override fun showOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        detailsSubject.onNext(OrderDetailsStore.OrderDetails.Details(orderId, orderGroupId, instrumentSymbol))
    }
}
