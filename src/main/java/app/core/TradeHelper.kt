/*
 * Each action returns OrderEditorParams for the editor to open; cancelOrder and closePosition take
 * nullable transfer objects, and closeAll takes a symbol plus an all flag.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * Opens the order editor for the trading actions on orders and positions.
 */
interface TradeHelper {
    fun cancelOrder(to: OrderTO?): OrderEditorParams

    fun editOrder(event: EditOrderEvent): OrderEditorParams

    fun closeAll(symbol: String?, all: Boolean): OrderEditorParams

    fun closePosition(to: PositionTO?): OrderEditorParams
}
