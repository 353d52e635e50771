package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import io.reactivex.functions.Consumer

/**
 * Ends the position details flow once its position is gone (ActionConsumer's kind 16): any
 * emission closes the flow, whatever it holds.
 */
class PositionClosingHandlerImpl(
    private val coordinator: PositionDetailsFlowCoordinatorImpl
) : Consumer<Any> {

    override fun accept(value: Any) {
        coordinator.closeFlow()
    }
}
