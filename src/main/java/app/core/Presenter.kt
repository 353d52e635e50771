/*
 * Turns chart-parameter emissions into chart-type items for observers and turns a selected item
 * into a chart intent passed to onIntent.
 */
package app.core

import kotlin.Unit
import io.reactivex.Observable

class Presenter(
  source: Observable<ChartParamsData>,
  val onIntent: Function1<ChartIntent, Unit>
) : ChartTypeExchange {

  override fun select(item: ChartTypeViewHolder.BarTypeItem) {
    onIntent(
      when (item) {
        is ChartTypeViewHolder.BarTypeItem.Bar -> ChartIntent.SelectBarChart
        is ChartTypeViewHolder.BarTypeItem.Line -> ChartIntent.SelectItemB
        is ChartTypeViewHolder.BarTypeItem.Candle -> ChartIntent.SelectItemC
      }
    )
  }

  /**
   * Not cached: each subscriber of observeItems subscribes to source through this map.
   */
  private val items = source.map { it.toItems() }

  override fun observeItems(): Observable<List<ChartTypeViewHolder.BarTypeItem>> = items
}
