/*
 * A per-symbol dependency scope for the trading screen. It delegates client, context, settings and
 * order data to the objects in InitialData, and owns the symbol details feed, its state model, the
 * positions model, the chart study state and the indicator loader. Initializers run in declaration
 * order: chartStudyState exists before init, init restores saved chart settings and binds the
 * chart to a feed data source for the symbol, and indicatorLoader then loads the series selector
 * that init filled.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.content.res.Resources
import android.os.Bundle
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import app.core.App
import app.core.ChartKeys
import app.core.ChartFeedDataSource
import app.core.ChartStudyState
import app.core.ExchangeProvider
import app.core.ContextProvider
import app.core.ErrorMessageResolver
import app.core.ErrorStringProvider
import app.core.FeedId
import app.core.IndicatorLoader
import app.core.OrderDataProvider
import app.core.PeriodRangeItem
import app.core.AccountStatusChecker
import app.core.PositionsModel
import app.core.PositionsProvider
import app.core.SettingsProvider2
import app.core.StudyItem
import app.core.SymbolDetailsType
import app.core.SymbolDetailsModel
import app.core.SymbolDetailsState

class TradingScreenFlowScope(
    initialData: InitialData,
    symbol: String,
    resources: Resources,
) : ExchangeProvider by initialData.hasClient,
    ContextProvider by initialData.hasContext,
    SettingsProvider2 by initialData.hasUserPreferencesModel,
    OrderDataProvider by initialData.hasSelectedAccountModel,
    PositionsProvider {

    /**
     * Each field backs one delegated interface, which is where members such as client, context and
     * getOrderData come from.
     */
    data class InitialData(
        val hasClient: ExchangeProvider,
        val hasUserPreferencesModel: SettingsProvider2,
        val hasContext: ContextProvider,
        val hasSelectedAccountModel: OrderDataProvider,
    )

    // ------------------------ Feeds ------------------------ //
    val symbolDetailsFeedId = FeedId<SymbolDetailsParamsTO, SymbolDetailsResultTO>(SymbolDetailsType, "chart_details_$symbol")

    // ------------------------ State holders ------------------------ //
    val model: SymbolDetailsModel by lazy { SymbolDetailsState(client.getFeed(symbolDetailsFeedId)) }
    /**
     * Built on first getPositions call, which also triggers the lazy errorStringProvider.
     */
    private val positionsActions: PositionsModel by lazy {
        AccountStatusChecker(client, getOrderData(), errorStringProvider)
    }
    override fun getPositions(): PositionsModel = positionsActions

    // ------------------------ Charts ------------------------ //
    val chartStudyState: ChartStudyState = ChartStudyState(context as App)

    init {
        // Restore the saved chart state, falling back to defaults for missing values
        val chart = chartStudyState
        // If nothing decodes, an empty Bundle is used and every read below falls back to its
        // default.
        val bundle = ChartKeys.decodeBundle(chart.host.settings.chartState().get()) ?: Bundle()
        // The saved chart id is restored only when zoom is not 1; otherwise the current id is
        // kept.
        if (chart.chartParams.zoom != 1) {
            chart.chartId = bundle.getString("CHART_ID") ?: chart.chartId
        }
        chart.editedStudy = try {
            ChartStudyState.readStudy(bundle, 0)
        } catch (e: Exception) {
            StudyItem(StudyDescriptionTO.DEFAULT)
        }
        // Values are saved as strings; a missing mode parses "0", and a non-numeric value makes
        // toInt throw.
        chart.studyItemMode = (bundle.getString(".study_item_mode") ?: "0").toInt()
        val params = chart.chartParams
        val selectedSymbol = bundle.getString("selected_instrument")
        // This instrument may still be replaced below if it differs from the screen's symbol.
        if (selectedSymbol != null) {
            val selectedInstrument = InstrumentTO()
            selectedInstrument.checkMutable()
            selectedInstrument.symbol = selectedSymbol
            params.instrument = selectedInstrument
        }
        params.autoScale = (bundle.getString("compact") ?: "false").toBoolean()
        // valueOf throws IllegalArgumentException for a saved name that matches no mode.
        params.portfolioViewMode = ChartParams.PortfolioViewMode.valueOf(bundle.getString(".portfolio_mode") ?: "NONE")
        params.showPortfolioOverlay = (bundle.getString(".fitVertical") ?: "false").toBoolean()
        params.enabled = (bundle.getString("show.indicators") ?: "true").toBoolean()
        params.wasEnabled = (bundle.getString("show.legend") ?: "true").toBoolean()
        params.visible = (bundle.getString("show.tips") ?: "true").toBoolean()
        val presets = ArrayList<PeriodRangeItem>()
        val presetRange = ChartRangeEnum.AUTO
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.DAY, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.HOUR1, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.HOUR4, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.HOUR6, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.HOUR8, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.MIN5, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.MONTH, presetRange))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.WEEK, presetRange))
        // The first preset, the DAY period with the AUTO range, supplies the range and period
        // used when none were saved.
        val defaultPreset = presets[0]
        val rangeValue = bundle.getString("range") ?: defaultPreset.range.code
        // An unknown code is not rejected; a saved "X" absent from valuesByName becomes
        // ChartRangeEnum("X", -1).
        params.range = ChartRangeEnum.valuesByName[rangeValue] ?: ChartRangeEnum(rangeValue, -1)
        val periodValue = bundle.getString("period") ?: defaultPreset.period.code
        params.aggregationPeriod = ChartAggregationPeriodEnum.valuesByName[periodValue] ?: ChartAggregationPeriodEnum(periodValue, -1)
        val studySelection = params.seriesSelector
        // Any failure while reading saved studies empties the whole list, discarding studies
        // already read.
        try {
            val studiesBundle = bundle.getBundle(".selectedStudy")
            val studies = ArrayList<StudyItem>()
            if (studiesBundle != null) {
                val size = studiesBundle.getInt("size")
                for (index in 0 until size) {
                    studies.add(ChartStudyState.readStudy(studiesBundle, index))
                }
            }
            studySelection.items = studies
        } catch (e: Exception) {
            studySelection.items = ArrayList()
        }
        // A missing value gives -1.
        studySelection.editIndex = (bundle.getString("edit_index") ?: "-1").toInt()
        var chartType = ChartMetrics.ChartType.TYPE_CANDLE.toString()
        // A saved type of exactly one character is ignored and the candle default is kept, as it
        // is when nothing was saved. Any other saved name must be a valid ChartType, or valueOf
        // throws.
        if ((bundle.getString("type") ?: chartType).length != 1) {
            val savedType = bundle.getString("type")
            if (savedType != null) {
                chartType = savedType
            }
        }
        params.chartType = ChartMetrics.ChartType.valueOf(chartType)
        params.loadCount = (bundle.getString("candleWidth") ?: "1").toInt()
        params.needsReload = (bundle.getString("autoposition_mode") ?: "true").toBoolean()
        // When needsReload is true, maxBars is Int.MAX_VALUE and any saved last_visible_candle is
        // ignored.
        if (params.needsReload) {
            params.maxBars = Int.MAX_VALUE
        } else {
            params.maxBars = (bundle.getString("last_visible_candle") ?: Int.MAX_VALUE.toString()).toInt()
        }
        params.followLatest = (bundle.getString("autoscale_mode") ?: "true").toBoolean()
        params.state = (bundle.getString("data_state") ?: "2").toInt()
        // Notified once, after every restored value is in place.
        chart.onParamsChanged()

        val dataSource = ChartFeedDataSource(
            client.getFeed(symbolDetailsFeedId),
            initialData.hasUserPreferencesModel.settings
        )
        val currentParams = chart.chartParams
        val instrument = InstrumentTO()
        instrument.checkMutable()
        instrument.symbol = symbol
        // If the restored instrument is not equal to one built from this screen's symbol, the
        // symbol wins, indicators are cleared and the params are reset.
        if (instrument != currentParams.instrument) {
            currentParams.instrument = instrument
            currentParams.activeIndicators = ArrayList()
            currentParams.reset()
        }
        // Called after the instrument check, so it applies whether or not reset ran.
        chart.chartParams.setState(2)
        val dataParams = chart.chartParams
        // One object serves as both source and subscriber and is attached before requestData, so
        // the request has a source to read from.
        dataParams.dataSource = dataSource
        dataParams.subscriber = dataSource
        dataParams.requestData()
    }

    // ------------------------ Indicators ------------------------ //
    val indicatorLoader: IndicatorLoader = IndicatorLoader(context as App).also { it.load(chartStudyState.chartParams.seriesSelector) }

    // --------------------------------------------- //

    private val errorStringProvider: ErrorStringProvider by lazy { ErrorMessageResolver(resources) }
}
