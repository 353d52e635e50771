package app.core

/**
 * Pairs chart type with period.
 */
data class ChartParamsData(
    val chartType: ChartType,
    val period: ChartPeriod
)
