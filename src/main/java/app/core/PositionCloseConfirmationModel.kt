package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import io.reactivex.subjects.PublishSubject

class PositionCloseConfirmationModel(
    positionsSource: StateFlow<PositionsModel>,
    private val confirmationFactory: (String, String?) -> StateFlow<ClosePositionAction>
) : CloseConfirmationController {

    private val positions: StateFlow<PositionsModel> = positionsSource.replay(1).refCount()
    private val confirmSubject = PublishSubject.create<Boolean>()

    override val state: StateFlow<PositionCloseConfirmationDialog.CloseState>

    init {
        val selectionStates = positions.map { PositionCloseConfirmationDialog.CloseState.ClosePositionSelected(it) }

        val closeActions = confirmSubject
            .flatMap { positions }
            .flatMap { confirmationFactory(it.symbol!!, it.nativeSymbol!!) }

        // Every emitted close action becomes CloseConfirmationDenied, whatever its content.
        state = StateFlow.merge(selectionStates, closeActions.map { PositionCloseConfirmationDialog.CloseState.CloseConfirmationDenied })
    }

    override fun dismiss() {
        // Dismissing pushes a confirmation, which starts the close flow above.
        confirmSubject.onNext(true)
    }
}
