/*
 * Takes raw quantity text through onQuantityChanged and streams the resulting input state.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import io.reactivex.Observable

/**
 * Quantity input of one-click trading.
 */
interface OneClickQuantityInput {
    fun onQuantityChanged(quantity: String)

    val state: Observable<InputQuantityState>
}
