/*
 * Combines the aggregated orders with the latest symbol into list rows, and forwards order batches
 * to the two callbacks given at construction.
 */
package app.core

import io.reactivex.functions.BiFunction
import io.reactivex.Observable
import kotlin.Unit

/**
 * The net (per instrument) order list: one group row per instrument, sizes shown in the account
 * currency. A tap on an order opens it ([onAlert]), its close button asks to cancel it
 * ([onClose]).
 */
class NetOrderListExchange(
    source: Observable<List<AggregatedOrder>>,
    symbols: Observable<String>,
    private val onAlert: (OrderBatch) -> Unit,
    private val onClose: (OrderBatch) -> Unit
) : OrderEventSource {

    /**
     * Emits only after both streams have emitted once, then again on each emission of either,
     * paired with the other's latest value.
     */
    private val orderList: Observable<List<NetOrderListItemState>> =
        Observable.combineLatest(source, symbols, CombinerFunction.NET_ORDERS as BiFunction<List<AggregatedOrder>, String, List<NetOrderListItemState>>)

    override fun getOrderList(): Observable<List<NetOrderListItemState>> = orderList

    override fun addOrderListener(listener: OrderBatch) {
        onClose(listener)
    }

    override fun removeOrderListener(listener: OrderBatch) {
        onAlert(listener)
    }
}
