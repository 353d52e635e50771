/*
 * Contract for one-click trading: it exposes view state and a quantity input, takes order
 * selection by code, confirmation and cancellation, and streams ErrorMessage values.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import io.reactivex.Observable

interface OneClickTradingViewModel {

    val state: Observable<OneClickTradingView.State>
    val orderMenu: OneClickQuantityInput

    fun selectOrder(orderCode: String)
    fun observeOrders(): Observable<ErrorMessage>
    fun confirmOrder()

    fun cancelSelection()
}
