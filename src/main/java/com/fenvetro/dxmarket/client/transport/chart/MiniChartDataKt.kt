/*
 * Converts a mini-chart response into a list of MiniChartData, one entry per chart, in the same
 * order.
 */
package com.fenvetro.dxmarket.client.transport.chart

import app.core.MiniChartData
import app.core.toMiniChart
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO

internal fun MiniChartResponseTO.toData(): List<MiniChartData> {
    return miniCharts
        .asSequence()
        .map { item ->
            item.toMiniChart()
        }
        .toList()
}
