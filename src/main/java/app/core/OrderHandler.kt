/*
 * Single-method callback that receives an OrderTO through onOrder.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

interface OrderHandler {
    fun onOrder(order: OrderTO)
}
