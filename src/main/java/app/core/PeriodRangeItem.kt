package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum

/**
 * One preset of the chart: an aggregation period with the range it is shown over.
 */
data class PeriodRangeItem(
    val period: ChartAggregationPeriodEnum,
    val range: ChartRangeEnum,
)
