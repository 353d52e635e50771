/*
 * Drives one-click trading. It reads the enabled flag once at construction, wraps the quantity
 * input, removes repeated error messages, and combines trading status with later enabled updates
 * through StateMapper into a shared, replayed state. Cancel and confirm either forward to the
 * action callbacks or, when disabled, report an enable change through onEnabledChanged.
 */
package app.core

import io.reactivex.functions.BiFunction
import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import io.reactivex.Observable

class OneClickTradingViewModel2(
    private val instrumentSymbol: String,
    oneClickEnabled: Observable<Boolean>,
    isTradingOpened: Observable<QuoteData>,
    quantityInputSource: Observable<String>,
    // errors
    errorData: Observable<Any>,
    private val oneClickTradingActions: ActionCallbacks2,
    private val onEnabledChanged: (symbol: String, isEnabled: Boolean) -> Unit,
    @JvmField
    internal val defaultEnabled: Boolean = true
) : OneClickTradingViewModel {

    private val quantityInput: InputQuantityModel
    private val errors: Observable<ErrorMessage>
    @JvmField
    internal var isEnabled: Boolean

    init {
        // blockingFirst blocks the constructing thread until oneClickEnabled emits. Nothing in
        // this class updates isEnabled afterwards.
        isEnabled = oneClickEnabled.blockingFirst()
        quantityInput = InputQuantityModel(quantityInputSource)
        // Errors are compared by their string form, so two objects with the same text in a row
        // produce one message.
        errors = errorData.map { it.toString() }.distinctUntilChanged().map { ErrorMessage(it) }
    }

    override fun observeOrders(): Observable<ErrorMessage> = errors

    override val orderMenu: InputQuantityModel
        get() = quantityInput

    override fun selectOrder(quantity: String) {
        quantityInput.onQuantityChanged(quantity)
        oneClickTradingActions.selectOrder(quantity)
    }

    override fun cancelSelection() {
        if (isEnabled) {
            oneClickTradingActions.cancelSelection()
        } else {
            // When disabled, cancel reports true to onEnabledChanged, while confirm reports false.
            onEnabledChanged.invoke(instrumentSymbol, true)
        }
    }

    override fun confirmOrder() {
        if (isEnabled) {
            oneClickTradingActions.confirmOrder()
        } else {
            onEnabledChanged.invoke(instrumentSymbol, false)
        }
    }

    /**
     * skip(1) drops the first enabled value, so state waits for both a quote and a later enabled
     * value. replay(1).refCount shares one upstream subscription and hands the last state to late
     * subscribers.
     */
    override val state: Observable<OneClickTradingView.State> = Observable.combineLatest(
        isTradingOpened,
        oneClickEnabled.skip(1),
        StateMapper(this) as BiFunction<QuoteData, Boolean, OneClickTradingView.State>
    ).replay(1).refCount()
}
