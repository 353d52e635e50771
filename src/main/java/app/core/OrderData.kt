package app.core

import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderStatus
import com.fenvetro.dxmarket.client.transport.orders.OrderType

/**
 * One order snapshot; amounts use NotAvailableAmount when a value is unknown.
 */
data class OrderData(
    val id: String,
    val chainId: String,
    val instrumentData: OrderInfo,
    val size: Amount,
    val remainingSize: Amount,
    val accountId: Int,
    val groupId: String,
    val price: Amount,
    val orderType: OrderType,
    val expiration: OrderExpirationType,
    val status: OrderStatus,
    val slPrice: Amount,
    val tpPrice: Amount,
    val changedTime: Long
) {
    companion object {
        /**
         * Placeholder order with empty ids, zero account and time, N/A amounts and UNDEFINED
         * enums; any arithmetic on its amounts stays N/A.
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
