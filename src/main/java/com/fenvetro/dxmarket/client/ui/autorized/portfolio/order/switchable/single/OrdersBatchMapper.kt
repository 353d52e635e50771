/*
 * Turns one order into a list batch, searching the whole order list for a partner to pair it with.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single

import app.core.OrderBatch
import app.core.OrderData
import app.core.OrderListViewModel

// Pairs an order with another order of the same group (OCO) or leaves it single.
class OrdersBatchMapper(private val orders: List<OrderData>, private val currency: String) :
    (OrderData) -> OrderBatch {
    override fun invoke(order: OrderData): OrderBatch {
        val main = OrderListViewModel.map(order, currency)
        // The partner is the first other order with the same non-empty orderGroupId, so an empty
        // group id never pairs.
        val linked = orders
            .asSequence()
            .filter { it.orderGroupId.isNotEmpty() && it.orderGroupId == order.orderGroupId && it.orderId != order.orderId }
            .firstOrNull()
        return linked
            ?.let { OrderBatch.OcoBatch(minOf(it.orderId, order.orderId), main, OrderListViewModel.map(it, currency)) }
            ?: OrderBatch.SingleBatch(order.orderId, main)
    }
}
