package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import io.reactivex.functions.Consumer

/**
 * Shows the one-click quantity field's state (the StateConsumer branch of [OneClickTradingView]).
 */
class InputQuantityStateConsumer(private val target: OneClickTradingView) : Consumer<InputQuantityState> {

    override fun accept(value: InputQuantityState) {
        with(target) {
            inputQuantity.errorState = value.errorState
            inputQuantity.setHint(value.defaultValueHint)
            inputQuantity.setInputType(value.inputType)
            // The text is replaced only when it actually differs, which leaves the field
            // alone while the user's own typing is echoed back. An empty quantity never
            // clears the field.
            if (value.quantity.isNotEmpty() && value.quantity != inputQuantity.text?.toString()) {
                inputQuantity.setText(value.quantity)
            }
        }
    }
}
