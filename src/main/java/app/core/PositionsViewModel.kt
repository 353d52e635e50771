package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Combines position data and view mode into the page shown, plus the user's close confirmations.
 */
class PositionsViewModel (
  watchlistStateSource: Observable<WatchlistController.WatchlistAction>,
  positionSource: Observable<List<AggregatedPositionData>>
) : NetPositionsController  {
  val userActionSubject: PublishSubject<PositionsScreenType.PositionsScreenValue> = PublishSubject.create()
  val viewActionSubject: PublishSubject<NetPositionsController.Event> = PublishSubject.create()
  /**
   * Same subject as viewActionSubject, so open commands reach events.
   */
  val actionEvents: PublishSubject<NetPositionsController.Event> = viewActionSubject

  /**
   * Merging means a confirmation can be replaced by the next data-driven state, and the reverse.
   * The view mode's dismiss action is the single list, its retry action the net list.
   */
  val stateEvents: Observable<PositionsScreenType.PositionsScreenValue> = Observable.merge(
    Observable.combineLatest(
      positionSource
        .map { positions -> positions.isNotEmpty() }
        .distinctUntilChanged(),
      watchlistStateSource.map { viewMode ->
        when (viewMode) {
          WatchlistController.WatchlistAction.RetryAction -> PositionsScreenType.PositionsScreenValue.NetPositions
          WatchlistController.WatchlistAction.DismissAction -> PositionsScreenType.PositionsScreenValue.Positions
        }
      },
      { hasPositions, state ->
        if (hasPositions) state else PositionsScreenType.PositionsScreenValue.EmptyPositions
      }
    ),
    userActionSubject
  )

  override val events: Observable<NetPositionsController.Event>
    get() = actionEvents

  override val state: Observable<PositionsScreenType.PositionsScreenValue>
    get() = stateEvents

  override fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
    viewActionSubject.onNext(NetPositionsController.Event.PositionDetails(accountId, code, instrumentSymbol))
  }

  override fun dismiss() {
    userActionSubject.onNext(PositionsScreenType.PositionsScreenValue.CloseAllPositionConfirmation)
  }

  override fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
    viewActionSubject.onNext(NetPositionsController.Event.NetPositionDetails(accountId, code, instrumentSymbol))
  }

  override fun closeDialog() {
    userActionSubject.onNext(PositionsScreenType.PositionsScreenValue.ClosePositionConfirmation())
  }

}
