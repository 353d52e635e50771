package app.core

import app.core.OrderDetailsStore.OrderDetails
import io.reactivex.Observable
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
     * Lets reset push Loaded into state, separate from the upstream flows.
     */
    private val userAction = PublishSubject.create<OrdersScreenType.State>()

    /**
     * Every source maps to Loaded. Only the aggregated orders stream goes through asStateStream.
     */
    override val state: Observable<OrdersScreenType.State> = Observable.merge(
        positionsViewMode
            .map { OrdersScreenType.State.Loaded },
        aggregatedOrders
            .map { OrdersScreenType.State.Loaded }
            .asStateStream(),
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
        userAction.onNext(OrdersScreenType.State.Loaded)
    }
}
