package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO
import io.reactivex.functions.Function

/**
 * The portfolio flow's mappings (FlowMapper's kinds 0 to 4): where each details request leads, the
 * selected account, and whether the account has no positions or no orders.
 */
object PortfolioFlowMapper {

    /**
     * Closed goes back to the pager, Empty to the selected account, every other state to its
     * details screen with the state's arguments.
     */
    @JvmField
    val DETAILS_DIRECTION = Function<PositionDetailsController.PositionDetailsState, NavigationDirection> {
        when (it) {
            PositionDetailsController.PositionDetailsState.Closed ->
                ActionOnlyNavDirections(R.id.open_portfolio_slide_pager).singleInstance
            PositionDetailsController.PositionDetailsState.Empty ->
                ActionOnlyNavDirections(R.id.open_selected_account).dx
            is PositionDetailsController.PositionDetailsState.PositionDetails ->
                OpenPositionDetailsArgs(it.accountId, it.code, it.instrumentSymbol, null).dx
            is PositionDetailsController.PositionDetailsState.NetPositionDetails ->
                OpenNetPositionDetailsDirections(it.accountId, it.code, it.instrumentSymbol, null).dx
            is PositionDetailsController.PositionDetailsState.OrderDetails ->
                OpenOrderDetailsArgs(it.orderId, it.orderGroupId, it.instrumentSymbol, null).dx
            is PositionDetailsController.PositionDetailsState.OcoOrderDetails ->
                OpenOrderDetailsArgs(it.orderId, it.orderGroupId, it.instrumentSymbol, null).dx
            is PositionDetailsController.PositionDetailsState.AccountBalances ->
                OpenAccountBalancesDirections(it.accountId, null).dx
        }
    }

    @JvmField
    val SELECTED_ACCOUNT = Function<AccountData, AccountData> { it }

    /** True when the account holds no aggregated positions. */
    @JvmField
    val NO_POSITIONS = Function<AggregatedPositionsResponseTO, Boolean> { it.aggregatedPositions.isEmpty() }

    /** True when the account holds no aggregated orders. */
    @JvmField
    val NO_ORDERS = Function<AggregatedOrdersResponseTO, Boolean> { it.aggregatedOrders.isEmpty() }
}
