/*
 * A single call; the implementation decides how the editor receives the order.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * Puts a working order into the order editor, so the modify screen opens with it.
 */
interface OrderModifier {
    fun update(order: OrderTO)
}
