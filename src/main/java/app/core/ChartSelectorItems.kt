package app.core

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum

/**
 * The chart types the type selector offers, the current one selected.
 */
fun ChartParamsData.toItems(): List<ChartTypeViewHolder.BarTypeItem> = listOf(
    ChartTypeViewHolder.BarTypeItem.Line(chartType == ChartMetrics.ChartType.TYPE_LINE),
    ChartTypeViewHolder.BarTypeItem.Bar(chartType == ChartMetrics.ChartType.TYPE_BAR),
    ChartTypeViewHolder.BarTypeItem.Candle(chartType == ChartMetrics.ChartType.TYPE_CANDLE),
)

/**
 * The aggregation periods the period selector offers, the current one selected.
 */
fun ChartParamsData.toPeriodItems(): List<ValueViewHolder.PeriodItem> = listOf(
    ValueViewHolder.PeriodItem.Minute1(period == ChartAggregationPeriodEnum.MIN1),
    ValueViewHolder.PeriodItem.Minute5(period == ChartAggregationPeriodEnum.MIN5),
    ValueViewHolder.PeriodItem.Minute15(period == ChartAggregationPeriodEnum.MIN15),
    ValueViewHolder.PeriodItem.Minute30(period == ChartAggregationPeriodEnum.MIN30),
    ValueViewHolder.PeriodItem.Hour1(period == ChartAggregationPeriodEnum.HOUR1),
    ValueViewHolder.PeriodItem.Day1(period == ChartAggregationPeriodEnum.DAY),
    ValueViewHolder.PeriodItem.Week1(period == ChartAggregationPeriodEnum.WEEK),
    ValueViewHolder.PeriodItem.Month1(period == ChartAggregationPeriodEnum.MONTH),
)
