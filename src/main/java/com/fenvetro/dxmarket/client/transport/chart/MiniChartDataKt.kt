package com.fenvetro.dxmarket.client.transport.chart

import app.core.MiniChartItem
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO

/**
 * One item per chart, in the order of the response; an empty response gives an empty list.
 */
internal fun MiniChartResponseTO.toData(): List<MiniChartItem> {
    return miniCharts
        .asSequence()
        .map { item ->
            MiniChartItem(
                item.chart.toChart(),
                item.quote
            )
        }
        .toList()
}
