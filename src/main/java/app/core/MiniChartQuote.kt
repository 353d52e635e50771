/*
 * Picks the first mini chart of a response and turns it into a quote and an optimized chart,
 * falling back to each default separately, so a chart entry with a quote but no chart keeps its
 * quote.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/**
 * Quote and chart of the first mini chart of a response, the chart with its pending candle
 * merged; a response without mini charts gives the default quote and chart.
 */
data class MiniChartQuote(val quote: QuoteTO, val chart: ChartTO) {

    /**
     * A null list and an empty list both give a null mini chart, so both defaults are used.
     */
    constructor(response: MiniChartResponseTO) : this(response.miniCharts?.firstOrNull())

    private constructor(miniChart: MiniChartTO?) : this(
        miniChart?.quote ?: QuoteTO.DEFAULT,
        miniChart?.chart?.optimize() ?: ChartTO.DEFAULT
    )
}
