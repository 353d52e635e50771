/*
 * The choices of the chart type selector, each fixing the chart type it applies: bar, line or
 * candle.
 */
package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics

/**
 * A chart type picked in the chart type selector.
 */
sealed class ChartIntent(val chartType: ChartMetrics.ChartType) {
    object SelectBarChart : ChartIntent(ChartMetrics.ChartType.TYPE_BAR)
    /**
     * SelectItemB applies the line type.
     */
    object SelectItemB : ChartIntent(ChartMetrics.ChartType.TYPE_LINE)
    object SelectItemC : ChartIntent(ChartMetrics.ChartType.TYPE_CANDLE)
}
