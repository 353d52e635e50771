package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Combines position data and view mode into list state, plus user expand and collapse states.
 */
class PositionsViewModel (
  aggregatedPositionData: Observable<List<AggregatedPosition>>,
  positionsViewMode: Observable<PositionsDisplay.Mode>
) : PositionsContract  {
  val userActionSubject: PublishSubject<PositionsContract.PositionsState> = PublishSubject()
  val viewActionSubject: PublishSubject<PositionsContract.PositionAction> = PublishSubject()
  /**
   * Same subject as viewActionSubject, so open and close commands reach actions().
   */
  val actionEvents: PublishSubject<PositionsContract.PositionAction> = viewActionSubject

  /**
   * Merging means an Expanded or Collapsed state can be replaced by the next data-driven state,
   * and the reverse.
   */
  val stateEvents: Observable<PositionsContract.PositionsState> = Observable.merge(
    Observable.combineLatest(
      aggregatedPositionData
        .map { positions -> positions.isNotEmpty() }
        .distinctUntilChanged(),
      positionsViewMode.map { viewMode -> PositionsContract.PositionsState.Content(viewMode) },
      { hasPositions, state ->
        if (hasPositions) state else PositionsContract.PositionsState.Empty
      }
    ),
    userActionSubject
  )

  override fun actions(): Observable<PositionsContract.PositionAction> {
    return actionEvents
  }

  override fun getState(): Observable<PositionsContract.PositionsState> {
    return stateEvents
  }

  override fun openPosition(position: Int, symbolCode: String?, symbolType: String?) {
    viewActionSubject.onNext(PositionsContract.PositionAction.Open(position, symbolCode, symbolType))
  }

  override fun expand() {
    userActionSubject.onNext(PositionsContract.PositionsState.Expanded)
  }

  override fun closePosition(position: Int, symbolCode: String?, symbolType: String?) {
    viewActionSubject.onNext(PositionsContract.PositionAction.Close(position, symbolCode, symbolType))
  }

  override fun collapse() {
    userActionSubject.onNext(PositionsContract.PositionsState.Collapsed)
  }

}
