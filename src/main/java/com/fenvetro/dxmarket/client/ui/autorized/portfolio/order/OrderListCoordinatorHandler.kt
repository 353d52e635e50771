package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order

import app.core.OrderDetailsStore

/**
 * Forwards the order a list opens to the scope's model: a single order as Details, an OCO order
 * as OcoDetails.
 */
class OrderListCoordinatorHandler(
    private val scope: OrdersFlowScope
) : (OrderDetailsStore.OrderDetails) -> Unit {

    override fun invoke(p1: OrderDetailsStore.OrderDetails) {
        when (p1) {
            is OrderDetailsStore.OrderDetails.Details -> {
                scope.model.showOrderDetails(
                    p1.orderId,
                    p1.orderGroupId,
                    p1.instrumentSymbol
                )
            }
            is OrderDetailsStore.OrderDetails.OcoDetails -> {
                scope.model.showOcoOrderDetails(
                    p1.orderId,
                    p1.orderGroupId,
                    p1.instrumentSymbol
                )
            }
        }
    }
}
