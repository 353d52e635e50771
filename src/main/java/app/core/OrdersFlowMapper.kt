package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The orders flow's page for its model state (FlowMapper's orders kind): Ready opens the
 * switchable order list once, Idle shows the indication.
 */
object OrdersFlowMapper : Function<OrderDetailsStore.ScreenState, NavigationDirection> {
    override fun apply(state: OrderDetailsStore.ScreenState): NavigationDirection = when (state) {
        OrderDetailsStore.ScreenState.Ready ->
            NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(R.id.open_switchable_order_list))
        OrderDetailsStore.ScreenState.Idle -> ActionOnlyNavDirections(R.id.show_indication).dx
    }
}
