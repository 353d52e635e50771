package app.core

import io.reactivex.Observable

/**
 * Holds position items and streams the current list to observers.
 */
interface PositionListSource {
  val itemsHolder: PositionItemsHolder
  fun addItem(position: PositionItem)
  fun removeItem(position: PositionItem)
  val itemsStream: Observable<List<PositionItem>>
  val sourceData: PositionSourceData
}
