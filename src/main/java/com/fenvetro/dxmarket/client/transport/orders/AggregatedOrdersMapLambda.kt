/*
 * Turns an aggregated order into an AggregatedOrder that carries its instrument symbol, its code,
 * and each order converted by PriceFormatter.toOrder in the original sequence.
 */
package com.fenvetro.dxmarket.client.transport.orders

import app.core.AggregatedOrder
import app.core.PriceFormatter
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO

object AggregatedOrdersMapLambda : (AggregatedOrderTO) -> AggregatedOrder {
    override fun invoke(aggregatedOrderTO: AggregatedOrderTO): AggregatedOrder {
        return AggregatedOrder(
            aggregatedOrderTO.instrument.symbol,
            aggregatedOrderTO.code,
            aggregatedOrderTO.orders.map {
                PriceFormatter.toOrder(it)
            }
        )
    }
}
