package app.core

import app.core.OrderDetailsStore.OrderDetails
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

/**
 * Default implementation of [OrdersScreenType].
 * @param positionsViewMode flow with positions view mode.
 * @param aggregatedOrders flow with orders list.
 */
class OrderActionsStore(
    positionsViewMode: Observable<WatchlistController.WatchlistAction>,
    aggregatedOrders: Observable<List<AggregatedOrder>>
) : OrdersScreenType {

    /**
     * Lets reset open the cancel confirmation, separate from the upstream flows.
     */
    private val userAction = PublishSubject.create<OrdersScreenType.OrdersScreenValue>()

    /**
     * The view mode picks the single or the net list (RetryAction is net), and an empty order
     * list shows the empty page instead.
     */
    override val state: Observable<OrdersScreenType.OrdersScreenValue> = Observable.merge(
        Observable.combineLatest(
            positionsViewMode.map {
                if (it == WatchlistController.WatchlistAction.RetryAction) OrdersScreenType.OrdersScreenValue.NetOrders
                else OrdersScreenType.OrdersScreenValue.Orders
            },
            aggregatedOrders.map { it.isEmpty() }.asStateStream(),
            BiFunction<OrdersScreenType.OrdersScreenValue, Boolean, OrdersScreenType.OrdersScreenValue> { screen, empty ->
                if (empty) OrdersScreenType.OrdersScreenValue.EmptyOrders else screen
            }
        ),
        userAction
    )

    /**
     * Hot subject: alerts submitted while nothing subscribes to observeEvents are dropped.
     */
    private val actionSubject = PublishSubject.create<OrderDetails>()

    override fun observeEvents(): Observable<OrderDetails> = actionSubject

    override fun submitAlert(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        actionSubject.onNext(OrderDetails.Details(orderId, orderGroupId, instrumentSymbol))
    }

    override fun reset() {
        userAction.onNext(OrdersScreenType.OrdersScreenValue.CloseOrderConfirmation)
    }
}
