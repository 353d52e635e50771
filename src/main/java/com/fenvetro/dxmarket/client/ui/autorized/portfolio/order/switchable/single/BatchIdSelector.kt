/*
 * Returns the id of an order batch, as a function object.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single

import app.core.OrderBatch

object BatchIdSelector : (OrderBatch) -> String {
    override fun invoke(batch: OrderBatch): String {
        return batch.id
    }
}
