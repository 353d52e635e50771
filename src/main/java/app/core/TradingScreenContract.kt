/*
 * Declares aliases and the trading screen model's interface, and wires chart and order-editor
 * events into that model. Holders post events through their dispatcher. OrderEditorSession
 * forwards every event from both holders to the screen's bus. TradingScreenDataListener turns
 * editor validation errors into ErrorMessage values on the model's subject. paramsUpdates turns
 * chart_params changes into an Observable. ChartEventMapper maps each ChartParams to toolbar
 * icons, reading the portfolio mode from the model at map time. ChartPortfolioSettings records
 * every applied mode per symbol in a SettingsStorage.
 */
package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.taldalin.dx.R
import io.reactivex.Observable
import io.reactivex.functions.Function

// The types TradingScreenViewModel (a trading-screen model of another build; nothing constructs it)
// names, written from its calls. Its contract is the first commit's TradingDataProvider under the
// other build's names, so the names point at the declared types where the tree has them.

typealias ChartDataHolder = ChartStudyState
typealias OrderEditorDataHolder = OrderEditorState
typealias DataEventBus = EventBus
typealias DataListener = ViewHolderConfig
typealias TextSource = ErrorMessage
typealias ChartListener = PriceSeries
typealias DefaultChartListener = ChartDataSeries
typealias NullaryFunction<R> = () -> R
typealias UnitValue = Unit

/** What the trading screen reads from its model and the commands it gives it. */
interface TradingScreenContract {
    fun dataEventBus(): DataEventBus
    fun errorTexts(): Observable<TextSource>
    fun chartData(): ChartDataHolder
    fun refresh()
    fun portfolioSettings(): PortfolioSettings
    fun close()
    fun chartEvents(): Observable<TradingDataProvider.ChartConfigurationState>
    fun submit()
    fun chartHandler(): ChartListener
    fun portfolioData(): Observable<TradingDataProvider.PortfolioDataState>
    fun togglePortfolioViewMode()
    fun symbolDetails(): Observable<SymbolDetailsResultTO>
}

/** The chart holder's parameters under the other build's name. */
val ChartStudyState.params: ChartParams
    get() = chartParams

/** The parameters again after each change the holder posts ("chart_params"). */
val ChartStudyState.paramsUpdates: Observable<ChartParams>
    get() = Observable.create { emitter ->
        val listener = ViewHolderConfig { event ->
            if (event is DataHolderChangedEvent && event.holderName == "chart_params") {
                // Emits the holder's chartParams as they are when the event arrives, not anything
                // carried by the event itself.
                emitter.onNext(chartParams)
            }
            // Returns false so the event stays unhandled for other listeners, as in
            // TradingScreenDataListener; this listener only observes.
            false
        }
        // Observable.create runs this per subscriber, so each subscription registers its own
        // listener on the holder's dispatcher.
        dispatcher.addListener(listener)
        // Disposing the subscription removes that listener, so the holder stops calling an emitter
        // nobody reads.
        emitter.setCancellable { dispatcher.removeListener(listener) }
    }

fun ChartParams.updatePortfolioViewMode(mode: PortfolioViewMode) = setPortfolioViewMode(mode)

/**
 * The order editor's session on the trading screen: what its data holder and the chart's holder
 * post reaches the screen's event bus, where the model's listener hears it.
 */
class OrderEditorSession(
    val context: Context,
    private val eventBus: DataEventBus,
    chartDataHolder: ChartDataHolder,
    orderEditorDataHolder: OrderEditorDataHolder,
) {
    // One listener serves both holders. Its result is what dispatchTo returns, so a holder learns
    // whether the bus handled the event.
    private val forward = ViewHolderConfig { event -> eventBus.dispatchTo(null, event) }

    // Forwarding starts as soon as the session is constructed; the editor holder's listener is
    // added before the chart holder's.
    init {
        orderEditorDataHolder.dispatcher.addListener(forward)
        chartDataHolder.dispatcher.addListener(forward)
    }
}

/** Hands the editor's validation errors to the model's error texts. */
class TradingScreenDataListener(private val model: TradingScreenViewModel) : ViewHolderConfig {
    override fun handleEvent(event: UIEvent): Boolean {
        // Any other event returns false and stays unhandled, so it can reach other listeners.
        if (event !is OrderEditorValidationErrorEvent) {
            return false
        }
        // The editor's error message is wrapped in ErrorMessage, the TextSource type, and pushed
        // to symbolSubject. Returning true marks the event consumed.
        model.symbolSubject.onNext(ErrorMessage(event.error.message))
        return true
    }
}

/** The chart's configuration as its toolbar shows it: the period, the portfolio and chart type icons. */
class ChartEventMapper(private val model: TradingScreenContract) : Function<ChartParams, TradingDataProvider.ChartConfigurationState> {
    override fun apply(params: ChartParams): TradingDataProvider.ChartConfigurationState {
        // The portfolio icon depends on the model's current settings rather than on params, so the
        // same params can map to different icons as those settings change.
        val portfolio = if (model.portfolioSettings().viewMode == PortfolioViewMode.NONE) R.drawable.chart_portfolio_disable else R.drawable.chart_portfolio
        // Bar and candle have their own icons, and every other chart type gets the line icon.
        val chartType = when (params.chartType) {
            ChartMetrics.ChartType.TYPE_BAR -> R.drawable.ic_bars
            ChartMetrics.ChartType.TYPE_CANDLE -> R.drawable.ic_candles
            else -> R.drawable.ic_line
        }
        // The aggregation period is passed as its code, together with the two drawable ids.
        return TradingDataProvider.ChartConfigurationState(params.aggregationPeriod.code, portfolio, chartType)
    }
}

/** The portfolio view mode chosen on each symbol's chart. */
class SettingsStorage {
    /**
     * One mode per symbol: a later set replaces the earlier mode, and get returns null for a
     * symbol never set.
     */
    private val modes = HashMap<String, PortfolioViewMode>()

    operator fun get(symbol: String): PortfolioViewMode? = modes[symbol]

    operator fun set(symbol: String, mode: PortfolioViewMode) {
        modes[symbol] = mode
    }
}

/** The portfolio settings of one symbol's chart: each mode it is updated to is kept in [storage]. */
class ChartPortfolioSettings(private val symbol: String, private val storage: SettingsStorage) : PortfolioSettings() {
    override fun update(mode: PortfolioViewMode?) {
        super.update(mode)
        // Runs after super.update and stores viewMode rather than the argument, so storage matches
        // this object's viewMode after every update, whatever was passed.
        storage[symbol] = viewMode
    }
}
