package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class PositionCloseConfirmationModel(
    positionsSource: Observable<PositionsModel>,
    private val confirmationFactory: (String, String?) -> Observable<ClosePositionAction>
) : CloseConfirmationController {

    private val positions: Observable<PositionsModel> = positionsSource.replay(1).refCount()
    private val confirmSubject = PublishSubject.create<Boolean>()

    override val state: Observable<PositionCloseConfirmationDialog.CloseState>

    init {
        val selectionStates = positions.map { PositionCloseConfirmationDialog.CloseState.ClosePositionSelected(it) }

        val closeActions = confirmSubject
            .flatMap { positions }
            .flatMap { confirmationFactory(it.symbol!!, it.nativeSymbol!!) }

        // Every emitted close action becomes CloseConfirmationDenied, whatever its content.
        state = Observable.merge(selectionStates, closeActions.map { PositionCloseConfirmationDialog.CloseState.CloseConfirmationDenied })
    }

    override fun dismiss() {
        // Dismissing pushes a confirmation, which starts the close flow above.
        confirmSubject.onNext(true)
    }
}
