/*
 * Turns a position stream into close-dialog states. Each position becomes a Confirmation state.
 * Each dismiss call takes the latest position and runs the confirmation factory with its symbol
 * and code, then maps the resulting actions into further states. Both paths merge into one state
 * stream.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

class PositionCloseConfirmationModel(
    positionsSource: Observable<PositionData>,
    private val confirmationFactory: (String, String?) -> Observable<PositionsModel.ClosePositionAction>
) : CloseConfirmationController {

    /**
     * replay(1).refCount lets dismiss reuse the last position without resubscribing to the source
     * while state is observed.
     */
    private val positions: Observable<PositionData> = positionsSource.replay(1).refCount()
    private val confirmSubject = PublishSubject.create<Boolean>()

    override val state: Observable<PositionCloseConfirmationDialog.CloseState>

    init {
        val selectionStates = positions.map<PositionCloseConfirmationDialog.CloseState> {
            PositionCloseConfirmationDialog.CloseState.Confirmation(
                it.instrument.symbol,
                it.side.toViewSide(),
                formatSize(it.size),
                PriceFormatter.formatOrDash(it.price),
                SideText(PriceFormatter.formatOrDash(it.fpl), it.fpl.selectBySign(ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative)),
                it.code
            )
        }

        val closeActions = confirmSubject
            .flatMap { positions.take(1) }
            .flatMap { confirmationFactory(it.instrument.symbol, it.code) }

        state = Observable.merge(selectionStates, closeActions.map(FlowMapper.MAPPER_19).cast(PositionCloseConfirmationDialog.CloseState::class.java))
    }

    override fun dismiss() {
        confirmSubject.onNext(true)
    }
}
