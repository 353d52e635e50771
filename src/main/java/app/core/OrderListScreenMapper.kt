package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The switchable order list flow's page for each orders screen (FlowMapper's order-list kind),
 * each opened as a single instance.
 */
object OrderListScreenMapper : Function<OrdersScreenType.OrdersScreenValue, NavigationDirection> {
    override fun apply(screen: OrdersScreenType.OrdersScreenValue): NavigationDirection {
        val actionId = when (screen) {
            OrdersScreenType.OrdersScreenValue.NetOrders -> R.id.open_net_orders
            OrdersScreenType.OrdersScreenValue.Orders -> R.id.open_orders
            OrdersScreenType.OrdersScreenValue.EmptyOrders -> R.id.open_empty_orders
            OrdersScreenType.OrdersScreenValue.CloseOrderConfirmation -> R.id.open_close_order_confirmation
        }
        return NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(actionId))
    }
}
