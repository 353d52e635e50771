/*
 * Holds the display-ready data of one order row. Quantity and prices are already formatted
 * strings, side, type and expiration are view enums, and stop-loss and take-profit prices may be
 * null.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType

data class OrderListItemContent(
    val accountId: Int,
    val iconState: IconState,
    val orderId: String,
    val orderGroupId: String,
    val symbol: String,
    val orderViewSide: OrderViewSide,
    val formattedQty: String,
    val type: OrderViewType,
    val expiration: OrderViewExpiration,
    val price: String,
    val slPrice: String?,
    val tpPrice: String?,
    val changedTime: Long
)
