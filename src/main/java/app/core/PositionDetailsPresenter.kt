/*
 * Merges two sources into one details state: explicit showDetails requests and the positions
 * availability stream mapped through PositionStateMapper for the fixed account, code and symbol.
 * Repeated equal mapped states are dropped, but user requests pass through every time.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PositionDetailsPresenter(
    accountId: Int,
    code: String,
    instrumentSymbol: String,
    positionsObservables: PositionsObservables
) : PositionDetailsView {
    /**
     * PublishSubject delivers requests only to current subscribers; earlier ones are not replayed.
     */
    private val userAction = PublishSubject.create<PositionDetailsView.DetailsState>()
    override val state: Observable<PositionDetailsView.DetailsState> = Observable.merge(
        userAction,
        positionsObservables.isAvailable()
            .map(PositionStateMapper(
                accountId,
                code,
                instrumentSymbol
            ))
            .distinctUntilChanged()
    )

    override fun showDetails(accountId: Int, code: String, instrumentSymbol: String) {
        userAction.onNext(PositionDetailsView.DetailsState.PositionDetails(
            accountId,
            code,
            instrumentSymbol
        ))
    }
}
