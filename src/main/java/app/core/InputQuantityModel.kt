/*
 * Builds the field's state by combining two streams: the hint stream, mapped to states that carry
 * only a hint, and the user's typed states. combineLatest emits once both streams have a value,
 * then again on each later change of either, and hands the pair to StateMapper.
 */
package app.core

import io.reactivex.functions.BiFunction
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The one-click quantity field: [quantityInputSource] gives the quantity shown as the field's hint,
 * and the user's typed quantity is kept over it. [currentState] is the last state shown.
 */
class InputQuantityModel(quantityInputSource: Observable<String>) : OneClickQuantityInput {

    /**
     * Starts with an empty state so combineLatest can emit as soon as the first hint arrives,
     * before the user types anything.
     */
    private val userQuantity = BehaviorSubject.createDefault(InputQuantityState())

    @JvmField
    var currentState = InputQuantityState()

    override val state: Observable<InputQuantityState> = Observable.combineLatest(
        quantityInputSource.map { InputQuantityState(defaultValueHint = it) },
        userQuantity,
        StateMapper(this) as BiFunction<InputQuantityState, InputQuantityState, InputQuantityState>
    )

    override fun onQuantityChanged(quantity: String) {
        userQuantity.onNext(InputQuantityState(quantity = quantity))
    }
}
