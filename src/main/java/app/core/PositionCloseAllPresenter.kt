/*
 * Drives the close-all confirmation state by merging two streams: the first positions list, mapped
 * once to an initial state, and the results of close actions. Each closeAll call pushes into a
 * subject whose switchMap subscribes to a fresh positionsSource stream and drops any earlier close
 * stream still running. Both branches are cast to CloseAllState.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

internal class PositionCloseAllPresenter(
    positionsData: Observable<List<PositionData>>,
    val positionsSource: ResultProvider<Observable<PositionsModel.ClosePositionAction>>
) : CloseAllController {

    /**
     * A PublishSubject, so a closeAll call made before getState is subscribed is lost.
     */
    private val closeAllSubject = PublishSubject.create<Boolean>()

    private val stateStream: Observable<PositionCloseAllConfirmationDialog.CloseAllState> =
        Observable.merge(
            ObservableMap(positionsData.take(1L), FlowMapper.MAPPER_17).cast(PositionCloseAllConfirmationDialog.CloseAllState::class.java),
            ObservableMap(closeAllSubject.switchMap { positionsSource() }, FlowMapper.MAPPER_18).cast(PositionCloseAllConfirmationDialog.CloseAllState::class.java)
        )

    override fun closeAll() {
        closeAllSubject.onNext(true)
    }

    override fun getState(): Observable<PositionCloseAllConfirmationDialog.CloseAllState> {
        return stateStream
    }
}
