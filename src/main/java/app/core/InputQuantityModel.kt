package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The one-click quantity field: [quantityInputSource] gives the quantity shown as the field's hint,
 * and the user's typed quantity is kept over it. [currentState] is the last state shown.
 */
class InputQuantityModel(quantityInputSource: Observable<String>) : OneClickQuantityInput {

    private val userQuantity = BehaviorSubject.createDefault(InputQuantityState())

    var currentState = InputQuantityState()

    override val state: Observable<InputQuantityState> = Observable.combineLatest(
        quantityInputSource.map { InputQuantityState(defaultValueHint = it) },
        userQuantity,
        InputQuantityMerger(this)
    )

    override fun onQuantityChanged(quantity: String) {
        userQuantity.onNext(InputQuantityState(quantity = quantity))
    }
}
