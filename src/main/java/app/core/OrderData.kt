/*
 * Holds one order's identifiers, instrument, sizes, price, type, expiration, status, protection
 * levels and time as an immutable data class with structural equality and copy.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderStatus
import com.fenvetro.dxmarket.client.transport.orders.OrderType

data class OrderData(
    val orderId: String,
    val orderChainId: String,
    val instrument: OrderInfo,
    val size: Amount,
    val remainingSize: Amount,
    val accountId: Int,
    val orderGroupId: String,
    val price: Amount,
    val type: OrderType,
    val expiration: OrderExpirationType,
    val status: OrderStatus,
    val stopLoss: Amount,
    val takeProfit: Amount,
    val time: Long
) {
    companion object {
        /**
         * Placeholder order: every amount is NotAvailableAmount, so sums or differences on it stay
         * N/A, and every enum field is UNDEFINED.
         */
        val EMPTY = OrderData(
            "",
            "",
            OrderInfo.EMPTY,
            NotAvailableAmount,
            NotAvailableAmount,
            0, "",
            NotAvailableAmount,
            OrderType.UNDEFINED,
            OrderExpirationType.UNDEFINED,
            OrderStatus.UNDEFINED,
            NotAvailableAmount,
            NotAvailableAmount,
            0
        )
    }
}
