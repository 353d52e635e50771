/*
 * Converts a single server order into the app's OrderData by handing it straight to
 * PriceFormatter.toOrder.
 */
package com.fenvetro.dxmarket.client.transport.orders

import app.core.OrderData
import app.core.PriceFormatter
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

object OrdersMapLambda : (OrderTO) -> OrderData {
    override fun invoke(orderTO: OrderTO): OrderData {
        return PriceFormatter.toOrder(orderTO)
    }
}
