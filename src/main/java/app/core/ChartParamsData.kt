/*
 * Pairs a chart type with its aggregation period as one immutable value.
 */
package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum

data class ChartParamsData(
    val chartType: ChartMetrics.ChartType,
    val period: ChartAggregationPeriodEnum
)
