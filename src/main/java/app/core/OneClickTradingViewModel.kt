package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView

/**
 * Drives one-click trading. An order is selected by its code and then confirmed or cancelled.
 * Order errors arrive as nullable messages.
 */
interface OneClickTradingViewModel {

    val state: ValueStream<OneClickTradingView.State>
    val orderMenu: OrderMenu

    fun selectOrder(orderCode: String)
    fun observeOrders(): ValueStream<ErrorMessage?>
    fun confirmOrder()

    fun cancelSelection()
}
