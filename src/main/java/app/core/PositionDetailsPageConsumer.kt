package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import io.reactivex.functions.Consumer

/**
 * Shows the position's details while the positions feed is available and the indication while it
 * is not (ResultDispatcher's kind 1).
 */
class PositionDetailsPageConsumer(
    private val coordinator: PositionDetailsFlowCoordinatorImpl,
    private val args: PositionDetailsFlowArgs
) : Consumer<Boolean> {

    override fun accept(available: Boolean) {
        if (available) {
            coordinator.navigateTo(OpenPositionDetailsDirections2(args.accountId, args.code, args.instrumentSymbol).dx)
        } else {
            coordinator.navigateTo(ActionOnlyNavDirections(R.id.show_indication).dx)
        }
    }
}
