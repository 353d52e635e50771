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
import shared.BundleSerializer
import app.core.ChartFeedDataSource
import app.core.ChartStudyState
import shared.ClientModel
import app.core.ContextProvider
import app.core.ErrorMessageResolver
import app.core.ErrorStringProvider
import app.core.FeedId
import shared.IndicatorLoader
import app.core.OrderDataProvider
import shared.PeriodRangeItem
import shared.PositionsActions
import shared.PositionsActionsModel
import app.core.PositionsProvider
import shared.SettingsProvider
import app.core.StudyItem
import app.core.SymbolDetailsType
import app.core.SymbolDetailsModel
import app.core.SymbolDetailsState

/**
 * Per-screen scope that delegates client, context, settings and account access to the initial data
 * and builds the chart state for one symbol.
 */
class TradingScreenFlowScope(
    initialData: InitialData,
    symbol: String,
    resources: Resources,
) : ClientModel by initialData.hasClient,
    ContextProvider by initialData.hasContext,
    SettingsProvider by initialData.hasUserPreferencesModel,
    OrderDataProvider by initialData.hasSelectedAccountModel,
    PositionsProvider {

    data class InitialData(
        val hasClient: ClientModel,
        val hasUserPreferencesModel: SettingsProvider,
        val hasContext: ContextProvider,
        val hasSelectedAccountModel: OrderDataProvider,
    )

    // ------------------------ Feeds ------------------------ //
    val symbolDetailsFeedId = FeedId<SymbolDetailsParamsTO, SymbolDetailsResultTO>(SymbolDetailsType, "chart_details_$symbol")

    // ------------------------ State holders ------------------------ //
    val model: SymbolDetailsModel by lazy { SymbolDetailsState(client.getFeed(symbolDetailsFeedId)) }
    override val positionsActions: PositionsActionsModel by lazy {
        PositionsActions(client, selectedAccountModel, errorStringProvider)
    }

    // ------------------------ Charts ------------------------ //
    private val chartStudyState: ChartStudyState = ChartStudyState(context as App)

    /**
     * Runs after the properties declared above it and before the indicator loader and error
     * provider below; every key falls back to a default, so an empty or missing saved state still
     * yields a full configuration.
     */
    init {
        // Restore the saved chart state, falling back to defaults for missing values
        val chart = chartStudyState
        val bundle = BundleSerializer.fromString(chart.app.storage().chartStorage().loadState()) ?: Bundle()
        // A stored chart id is ignored when the open mode is 1.
        if (chart.params.openMode != 1) {
            chart.chartId = bundle.getString("CHART_ID") ?: chart.chartId
        }
        // A study that fails to read is replaced with an empty study instead of failing the scope.
        chart.study = try {
            ChartStudyState.readStudy(bundle, 0)
        } catch (e: Exception) {
            StudyItem(StudyDescriptionTO.EMPTY)
        }
        chart.studyItemMode = (bundle.getString(".study_item_mode") ?: "0").toInt()
        val params = chart.params
        val selectedSymbol = bundle.getString("selected_instrument")
        if (selectedSymbol != null) {
            val selectedInstrument = InstrumentTO()
            selectedInstrument.checkReadOnly()
            selectedInstrument.symbol = selectedSymbol
            params.instrument = selectedInstrument
        }
        params.compact = (bundle.getString("compact") ?: "false").toBoolean()
        params.portfolioMode = ChartParams.PortfolioViewMode.valueOf(bundle.getString(".portfolio_mode") ?: "NONE")
        params.fitVertical = (bundle.getString(".fitVertical") ?: "false").toBoolean()
        params.showIndicators = (bundle.getString("show.indicators") ?: "true").toBoolean()
        params.showLegend = (bundle.getString("show.legend") ?: "true").toBoolean()
        params.showTips = (bundle.getString("show.tips") ?: "true").toBoolean()
        val periodSettings = params.periodSettings
        val presets = ArrayList<PeriodRangeItem>()
        val presetRange = ChartRangeEnum.DEFAULT
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.FIRST, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.SECOND, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.FOURTH, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.FIFTH, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.SIXTH, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.ELEVENTH, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.TWELFTH, presetRange, periodSettings))
        presets.add(PeriodRangeItem(ChartAggregationPeriodEnum.THIRTEENTH, presetRange, periodSettings))
        // The first preset, the FIRST period with the default range, supplies the range and period
        // used when none were saved.
        val defaultPreset = presets[0]
        val rangeValue = bundle.getString("range") ?: defaultPreset.range.value
        // A saved range or period value that is not a known constant is kept as a new value with
        // index -1 instead of being dropped.
        params.range = ChartRangeEnum.byValue[rangeValue] ?: ChartRangeEnum(rangeValue, -1)
        val periodValue = bundle.getString("period") ?: defaultPreset.period.value
        params.period = ChartAggregationPeriodEnum.byValue[periodValue] ?: ChartAggregationPeriodEnum(periodValue, -1)
        val studySelection = params.studySelection
        // If any saved study fails to read, the whole selection is reset to empty instead of
        // keeping a partial list.
        try {
            val studiesBundle = bundle.getBundle(".selectedStudy")
            val studies = ArrayList<StudyItem>()
            if (studiesBundle != null) {
                val size = studiesBundle.getInt("size")
                for (index in 0 until size) {
                    studies.add(ChartStudyState.readStudy(studiesBundle, index))
                }
            }
            studySelection.selectedStudies = studies
        } catch (e: Exception) {
            studySelection.selectedStudies = ArrayList()
        }
        studySelection.editIndex = (bundle.getString("edit_index") ?: "-1").toInt()
        var chartType = ChartMetrics.ChartType.TYPE_CANDLE.toString()
        // A saved chart type is used only when its length is not 1; otherwise the candle type
        // stays.
        if ((bundle.getString("type") ?: chartType).length != 1) {
            val savedType = bundle.getString("type")
            if (savedType != null) {
                chartType = savedType
            }
        }
        params.chartType = ChartMetrics.ChartType.valueOf(chartType)
        params.candleWidth = (bundle.getString("candleWidth") ?: "1").toInt()
        params.autoPositionMode = (bundle.getString("autoposition_mode") ?: "true").toBoolean()
        // In auto position mode the last visible candle is pinned to Int.MAX_VALUE regardless of
        // the saved value.
        if (params.autoPositionMode) {
            params.lastVisibleCandle = Int.MAX_VALUE
        } else {
            params.lastVisibleCandle = (bundle.getString("last_visible_candle") ?: Int.MAX_VALUE.toString()).toInt()
        }
        params.autoScaleMode = (bundle.getString("autoscale_mode") ?: "true").toBoolean()
        params.dataState = (bundle.getString("data_state") ?: "2").toInt()
        // Listeners are told once, after all restored values are set, instead of once per field.
        chart.paramsListener.onParamsChanged(chart.params)

        val dataSource = ChartFeedDataSource(
            client.getFeed(symbolDetailsFeedId),
            initialData.hasUserPreferencesModel.userPreferencesModel
        )
        val currentParams = chart.params
        val instrument = InstrumentTO()
        instrument.checkReadOnly()
        instrument.symbol = symbol
        // The instrument is replaced and its items cleared only when the symbol differs from the
        // restored one; this overrides any restored selected instrument.
        if (instrument != currentParams.instrument) {
            currentParams.instrument = instrument
            currentParams.items = ArrayList()
            currentParams.onInstrumentChanged()
        }
        // The data source is attached only after the state is updated and the instrument is
        // settled, so the source change sees the final instrument.
        chart.params.updateState(2)
        val dataParams = chart.params
        dataParams.dataSource = dataSource
        dataParams.onDataSourceChanged()
    }

    // ------------------------ Indicators ------------------------ //
    val indicatorLoader: IndicatorLoader = IndicatorLoader(context as App)

    // --------------------------------------------- //

    private val errorStringProvider: ErrorStringProvider by lazy { ErrorMessageResolver(resources) }
}
