package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import io.reactivex.functions.BiFunction

/**
 * Builds the details chart header from the mini chart and the instrument: name, description,
 * ask and bid of the mini chart's quote, and the chart, or Empty when there is none.
 */
object ChartHeaderCombiner : BiFunction<MiniChartQuote, OrderInfo, DetailsChartHeader.State?> {

    override fun apply(miniChart: MiniChartQuote, instrument: OrderInfo): DetailsChartHeader.State {
        val chartState = if (miniChart.chart == ChartTO.DEFAULT) DetailsChartHeader.ChartState2.Empty
        else DetailsChartHeader.ChartState2.ChartData(miniChart.quote, miniChart.chart)
        return DetailsChartHeader.State(
            instrument.symbol,
            instrument.description,
            TradingFormatUtils.buildQuotePrice(miniChart.quote, PriceType.ASK),
            TradingFormatUtils.buildQuotePrice(miniChart.quote, PriceType.BID),
            chartState
        )
    }
}
