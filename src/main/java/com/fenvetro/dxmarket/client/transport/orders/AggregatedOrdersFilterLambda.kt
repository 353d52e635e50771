/*
 * Returns a clone of an aggregated order whose orders list holds only the entries that pass
 * DEFAULT_ORDER_FILTER; orders is reassigned on the clone, not on the argument.
 */
package com.fenvetro.dxmarket.client.transport.orders

import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO
import com.fenvetro.pipestone.api.util.ListTO

object AggregatedOrdersFilterLambda : (AggregatedOrderTO) -> AggregatedOrderTO {
    override fun invoke(o: AggregatedOrderTO): AggregatedOrderTO {
        return (o.clone() as AggregatedOrderTO).apply {
            orders = ListTO(orders.asSequence().filter(PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER).toList())
        }
    }
}
