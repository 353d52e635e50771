package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import io.reactivex.functions.BiFunction

/**
 * Combines the model's hint, error and input type with the user's quantity, and stores the result
 * as the model's current state (the StateMapper branch of [InputQuantityModel]).
 */
class InputQuantityMerger(private val owner: InputQuantityModel) :
    BiFunction<InputQuantityState, InputQuantityState, InputQuantityState> {

    override fun apply(model: InputQuantityState, userQuantity: InputQuantityState): InputQuantityState {
        val quantityState = InputQuantityState(model.defaultValueHint, model.errorState, userQuantity.quantity, model.inputType)
        owner.currentState = quantityState
        return quantityState
    }
}
