/*
 * Declares order operations: cancel or edit an order, close one position, or close all for an
 * instrument and a buy flag; each returns an OrderResult.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

interface OrderActions {
    fun cancelOrder(order: OrderTO?): OrderResult

    fun editOrder(event: EditOrderEvent?): OrderResult

    fun closeAll(instrument: String?, buy: Boolean): OrderResult

    fun closePosition(position: PositionTO?): OrderResult
}
