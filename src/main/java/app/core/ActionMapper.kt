package app.core

import kotlin.Unit
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import io.reactivex.Observable

/**
 * Turns period item picks into aggregation period callbacks and exposes the period items built from
 * the incoming chart params, the current period selected.
 */
class ActionMapper(
    events: Observable<ChartParamsData>,
    private val onAction: (ChartAggregationPeriodEnum) -> Unit
) : ItemListSource {
    private val events: Observable<List<ValueViewHolder.PeriodItem>> = events.map { it.toPeriodItems() }

    override fun select(action: ValueViewHolder.PeriodItem) {
        // Every period item maps one-to-one to an aggregation period.
        val event = when (action) {
            is ValueViewHolder.PeriodItem.Minute1 -> ChartAggregationPeriodEnum.MIN1
            is ValueViewHolder.PeriodItem.Minute5 -> ChartAggregationPeriodEnum.MIN5
            is ValueViewHolder.PeriodItem.Minute15 -> ChartAggregationPeriodEnum.MIN15
            is ValueViewHolder.PeriodItem.Minute30 -> ChartAggregationPeriodEnum.MIN30
            is ValueViewHolder.PeriodItem.Hour1 -> ChartAggregationPeriodEnum.HOUR1
            is ValueViewHolder.PeriodItem.Day1 -> ChartAggregationPeriodEnum.DAY
            is ValueViewHolder.PeriodItem.Week1 -> ChartAggregationPeriodEnum.WEEK
            is ValueViewHolder.PeriodItem.Month1 -> ChartAggregationPeriodEnum.MONTH
        }
        onAction.invoke(event)
    }

    override fun observeItems(): Observable<List<ValueViewHolder.PeriodItem>> {
        return events
    }
}
