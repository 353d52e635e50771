/*
 * Turns one AggregatedOrder into a NetOrderListItemState. Orders that share a non-empty
 * orderGroupId are paired into OCO batches, and the rest become single batches keyed by their own
 * id.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net

import app.core.AggregatedOrder
import app.core.NetOrderListItemState
import app.core.OrderBatch
import app.core.OrderListViewModel

class NetOrdersResponseMapper(
    private val currency: String
) : (AggregatedOrder) -> NetOrderListItemState {

    override fun invoke(t: AggregatedOrder): NetOrderListItemState {
        val orders = t.orders.map { order ->
            val orderContent = OrderListViewModel.map(order, currency)
            // Looks for a partner, meaning another order with the same group id, and an empty
            // group id never pairs.
            val pendingItem = t.orders.find { it.orderGroupId.isNotEmpty() && it.orderGroupId == order.orderGroupId && it.orderId != order.orderId }
            if (pendingItem != null) {
                // Gives both orders of a pair the smaller id. For example, orders 7 and 3 each
                // yield batch id 3, so distinctBy keeps only the first one built (7 paired with
                // 3).
                OrderBatch.OcoBatch(
                        minOf(pendingItem.orderId, order.orderId),
                        orderContent,
                        OrderListViewModel.map(pendingItem, currency)
                )
            } else {
                OrderBatch.SingleBatch(order.orderId, orderContent)
            }
        }.distinctBy { it.id }
        // Leaves each row collapsed at first, and itemsCount counts raw orders rather than
        // batches, so one OCO pair shows "2".
        return NetOrderListItemState(
                expanded = false,
                symbol = t.symbol,
                itemsCount = t.orders.size.toString(),
                code = t.code,
                items = orders
        )
    }
}
