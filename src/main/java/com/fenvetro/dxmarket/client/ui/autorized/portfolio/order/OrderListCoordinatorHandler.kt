package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order

import core.ConfirmationState

/**
 * Forwards order actions to the scope's model; actions other than Modify and Cancel are ignored.
 */
class OrderListCoordinatorHandler(
    private val scope: OrdersFlowScope
) : (ConfirmationState.Action) -> Unit {

    override fun invoke(p1: ConfirmationState.Action) {
        when (p1) {
            is ConfirmationState.Action.Modify -> {
                scope.model.modifyOrder(
                    p1.instrument,
                    p1.order,
                    p1.orderParams
                )
            }
            is ConfirmationState.Action.Cancel -> {
                // Cancel passes orderId, while Modify passes orderParams instead.
                scope.model.cancelOrder(
                    p1.instrument,
                    p1.order,
                    p1.orderId
                )
            }
            else -> Unit
        }
    }
}
