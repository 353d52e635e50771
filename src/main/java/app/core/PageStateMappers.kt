package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The page each state of the positions flows shows (FlowMapper's kinds 12 and 14).
 */
object PageStateMappers {

    /**
     * The positions flow: the switchable list once the positions feed is connected, the indication
     * while it connects.
     */
    @JvmField
    val createPositionsFlowPage = Function<ExchangeMessageSource.ConnectionState, NavigationDirection> {
        when (it) {
            ExchangeMessageSource.ConnectionState.Connected ->
                ActionOnlyNavDirections(R.id.open_switchable_position_list).singleInstance
            ExchangeMessageSource.ConnectionState.Connecting ->
                ActionOnlyNavDirections(R.id.show_indication).dx
        }
    }

    /**
     * The switchable list: each list page opens as a single instance, the confirmations as
     * dialogs over it.
     */
    @JvmField
    val createSwitchablePortfolioListModel = Function<PositionsScreenType.PositionsScreenValue, NavigationDirection> {
        when (it) {
            PositionsScreenType.PositionsScreenValue.NetPositions ->
                ActionOnlyNavDirections(R.id.open_net_positions).singleInstance
            PositionsScreenType.PositionsScreenValue.Positions ->
                ActionOnlyNavDirections(R.id.open_positions).singleInstance
            PositionsScreenType.PositionsScreenValue.EmptyPositions ->
                ActionOnlyNavDirections(R.id.open_empty_positions).singleInstance
            is PositionsScreenType.PositionsScreenValue.ClosePositionConfirmation ->
                ActionOnlyNavDirections(R.id.open_close_position_confirmation).dx
            PositionsScreenType.PositionsScreenValue.CloseAllPositionConfirmation ->
                ActionOnlyNavDirections(R.id.open_close_all_position_confirmation).dx
        }
    }
}
