package app.core

import kotlin.Unit
import io.reactivex.Observable

class Presenter(
  source: Observable<ChartParamsData>,
  val onIntent: Function1<ChartIntent, Unit>
) : ChartPresenterApi {

  override fun dispatch(item: ListEvents.Item) {
    // Any item that is not a BarTypeItem throws a ClassCastException.
    onIntent(
      when (item as BarTypeItem) {
        is BarTypeItem.BarChartType -> ChartIntent.SelectBarChart
        is BarTypeItem.ItemTypeB -> ChartIntent.SelectItemB
        is BarTypeItem.ItemTypeC -> ChartIntent.SelectItemC
      }
    )
  }

  /**
   * Each call to observeItems returns this same mapped stream.
   */
  private val items = source.map { it.toItems() }

  override fun observeItems(): Observable<List<BarTypeItem>> = items
}
