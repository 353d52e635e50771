package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog.CloseAllState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.CloseState
import io.reactivex.functions.Function

/**
 * The close dialogs' states from the positions and the close replies (FlowMapper's kinds 17 to 19).
 * A close first gives Closed (sent, no reply yet), then Idle (done) or a failure.
 */
object PositionCloseStateMapper {

    /** The close-all question names how many positions it closes. */
    @JvmField
    val POSITIONS_TO_STATE = Function<List<PositionData>, CloseAllState> { CloseAllState.Confirmation(it.size) }

    @JvmField
    val CLOSE_ALL_TO_STATE = Function<PositionsModel.ClosePositionAction, CloseAllState> {
        when (it) {
            PositionsModel.ClosePositionAction.Closed -> CloseAllState.Loading
            PositionsModel.ClosePositionAction.Idle -> CloseAllState.Completed
            is PositionsModel.ClosePositionAction.Failure -> CloseAllState.Error(it.message)
            is PositionsModel.ClosePositionAction.Error -> CloseAllState.Error(it.message)
        }
    }

    @JvmField
    val CLOSE_TO_STATE = Function<PositionsModel.ClosePositionAction, CloseState> {
        when (it) {
            PositionsModel.ClosePositionAction.Closed -> CloseState.Loading
            PositionsModel.ClosePositionAction.Idle -> CloseState.Completed
            is PositionsModel.ClosePositionAction.Failure -> CloseState.Error(it.message)
            is PositionsModel.ClosePositionAction.Error -> CloseState.Error(it.message)
        }
    }
}
