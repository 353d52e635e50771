package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/**
 * Class holds required data to represent miniChart state.
 */
data class MiniChartData(
    /**
     * Underlying chart data.
     */
    val chartData: Pair<QuoteTO?, ChartTO?>,
    /**
     * Bid price.
     */
    val bid: FormattedPrice,
    /**
     * Ask price.
     */
    val ask: FormattedPrice,
    /**
     * Spread.
     */
    val spread: Decimal2,
    /**
     * Label showing instrument code.
     */
    val instrumentSymbol: CharSequence,
    /**
     * Percentage change.
     */
    val percentChange: Decimal2,
)
