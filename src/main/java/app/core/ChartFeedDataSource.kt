/*
 * Bridges chart requests to a keyed symbol details feed. loadStudies builds request params and
 * sets them as the feed's key, and series maps every data answer into a chart series. The two
 * halves meet only through the feed, so a new request shows up in series only when the feed
 * answers.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.Observable

/**
 * The chart's data source on the symbol details feed: the chart's request (instrument, range,
 * period, studies) becomes the feed's request, and each answer becomes the chart's price series.
 */
class ChartFeedDataSource(
    private val feed: Feed<SymbolDetailsParamsTO, SymbolDetailsResultTO>,
    val userPreferencesModel: Any?,
) : DataSource, StudiesLoader {

    override fun loadStudies(
        instrumentTO: InstrumentTO,
        chartRangeEnum: ChartRangeEnum,
        chartAggregationPeriodEnum: ChartAggregationPeriodEnum,
        listTO: ListTO<StudyDescriptionTO>
    ) {
        // A fresh params object on every call, so nothing from an earlier request carries over.
        val params = SymbolDetailsParamsTO()
        params.symbol = instrumentTO.symbol
        params.range = chartRangeEnum
        params.period = chartAggregationPeriodEnum
        params.studies = listTO
        feed.setKey(params)
    }

    /** The bars and studies of each answer, with the answer's quote as the latest price. */
    val series: Observable<PriceSeries> = feed.asDataObservable().map { details ->
        val series = ChartDataSeries()
        // Keeps the whole answer, which the series reads for its latest quote.
        series.symbolDetails = details
        series.chart = details.chart.optimize()
        // One empty cache slot per study, so index i matches study i and no cached points carry
        // over between answers.
        series.cachedPoints = arrayOfNulls(series.chart.studies.size)
        series
    }
}
