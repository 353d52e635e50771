/*
 * Describes a position list: its item stream and holder, an event contract, and close and details
 * actions per item.
 */
package app.core

import io.reactivex.Observable

interface PositionListSource {
  val itemsHolder: PositionNetHeaderExchange
  fun closePosition(position: PositionListItemState)
  fun openPositionDetails(position: PositionListItemState)
  val itemsStream: Observable<List<PositionListItemState>>
  val sourceData: EventsScreenContract
}
