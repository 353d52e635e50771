/*
 * True when an aggregated order holds at least one order; an empty orders list gives false.
 */
package com.fenvetro.dxmarket.client.transport.orders

import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO

object AggregatedOrdersNonEmptyLambda : (AggregatedOrderTO) -> Boolean {
    override fun invoke(it: AggregatedOrderTO): Boolean {
        return it.orders.isNotEmpty()
    }
}
