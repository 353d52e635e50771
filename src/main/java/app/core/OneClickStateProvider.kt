package app.core

import io.reactivex.internal.operators.observable.ObservableCreate
import app.core.g51
import app.core.rl0

/**
 * Exposes the one-click trading switch as a boolean stream.
 */
class OneClickStateProvider(oneClickOrderTradingModel: OneClickOrderTradingModel) : BooleanFlowProvider {
    /**
     * Built once and shared through g51.b, so every subscriber gets the same stream.
     */
    private val oneClickState: rl0<Boolean> =
        g51.b(ObservableCreate<Boolean>(SwitchingAdapter(oneClickOrderTradingModel)))

    override fun getBooleanFlow(): rl0<Boolean> = oneClickState
}
