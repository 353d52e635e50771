/*
 * Keeps an order only if its status is WORKING, PENDING or EXECUTING, so a FILLED or CANCELED
 * order, for example, gives false.
 */
package com.fenvetro.dxmarket.client.transport.orders

import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

object DefaultOrderFilterLambda : (OrderTO) -> Boolean {
    override fun invoke(p1: OrderTO): Boolean {
        return p1.status == OrderStatusEnum.WORKING || p1.status == OrderStatusEnum.PENDING || p1.status == OrderStatusEnum.EXECUTING
    }
}
