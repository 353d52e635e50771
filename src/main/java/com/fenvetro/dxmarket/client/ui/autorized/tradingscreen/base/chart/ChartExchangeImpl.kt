/*
 * Feeds one symbol's chart from shared observables and keeps two mutable holders in step. series
 * is refilled by chartFlow on each symbol details answer. portfolio is updated by portfolioFlow
 * once positions, active orders and accounts have each arrived. The chart state's params hold the
 * view mode and study settings; switchToTradesView cycles the mode, and the enabled checks read
 * those settings. The dropdown and portfolio buttons only forward to navigator. Nothing is
 * subscribed here; each flow runs only while its caller subscribes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import app.core.ChartDataSeries
import app.core.ChartExchange
import app.core.ChartProfileProvider
import app.core.ChartStudyState
import app.core.OrderFilter
import app.core.PortfolioChartModel
import app.core.PortfolioData
import app.core.PriceSeries
import app.core.QuoteDetailsNavigator
import app.core.TradingDataProvider.PortfolioDataState
import app.core.UIEvent
import app.core.ViewHolderConfig
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

/**
 * The chart of one symbol's quote details: one price series refilled from the symbol details feed,
 * the chart state the trading screen restored, and the symbol's editable orders and positions
 * drawn over it. Taps open the quote details flow's selectors through [navigator].
 */
class ChartExchangeImpl(
    private val symbol: String,
    private val chartStudyState: ChartStudyState,
    private val symbolDetails: Observable<SymbolDetailsResultTO>,
    private val positions: Observable<PositionResponseTO>,
    private val orders: Observable<OrderResponseTO>,
    private val accounts: Observable<AccountsResponseTO>,
    private val navigator: QuoteDetailsNavigator,
) : ChartExchange {

    /**
     * One instance is shared by every emission: chartFlow mutates and re-emits it, and priceSeries
     * returns the same object.
     */
    private val series = ChartDataSeries()

    /**
     * Built for this symbol with a fresh OrderFilter; both portfolioFlow and switchToTradesView
     * set its view mode.
     */
    private val portfolio = PortfolioChartModel(symbol, OrderFilter())

    /** Positions, active orders and accounts, once each has arrived. */
    private val portfolioDataState: Observable<PortfolioDataState> by lazy {
        // combineLatest emits nothing until each of the three sources has emitted once; after
        // that, any change re-emits with the latest of the other two.
        Observable.combineLatest(
            positions.map { it.positions },
            orders.map { response -> response.orders.asSequence().filter(ActiveOrderFilter).toList() },
            accounts.map { it.accounts },
            Function3 { positions, orders, accounts -> PortfolioDataState(positions, orders, accounts) }
        )
    }

    /** Chart parameter changes posted by the chart state, studies included. */
    override fun studyFlow(): Observable<UIEvent> = Observable.create { emitter ->
        val listener = ViewHolderConfig { event ->
            if (event is DataHolderChangedEvent && event.holderName == "chart_params") {
                // Only chart_params holder changes pass through; every other event is dropped.
                emitter.onNext(event)
            }
            // The listener returns false for every event, forwarded or not.
            false
        }
        chartStudyState.dispatcher.addListener(listener)
        // Removing the listener on dispose keeps the dispatcher from calling into a finished
        // emitter.
        emitter.setCancellable { chartStudyState.dispatcher.removeListener(listener) }
    }

    /**
     * The side effect runs on every emission for each subscriber, so two subscribers update
     * portfolio twice with the same data.
     */
    override fun portfolioFlow(): Observable<PortfolioDataState> = portfolioDataState.doOnNext {
        portfolio.update(it.accounts, it.positions, it.orders)
        // A null view mode counts as NONE, as it does in isPortfolioEnabled.
        portfolio.setViewMode(chartStudyState.chartParams.portfolioViewMode ?: ChartParams.PortfolioViewMode.NONE)
    }

    override fun instrumentFlow(): Observable<InstrumentTO> = symbolDetails.map { it.quote.instrument }

    /**
     * Refilled on the main thread, where the chart reads the series while it draws; the chart's
     * data state follows the answer: bars to show, or none.
     */
    override fun chartFlow(): Observable<PriceSeries> = symbolDetails.observeOn(AndroidSchedulers.mainThread()).map { details ->
        series.symbolDetails = details
        // The chart is optimized before the studies are counted, so the points cache gets one null
        // slot for each study of the optimized chart.
        series.chart = details.chart.optimize()
        series.cachedPoints = arrayOfNulls(series.chart.studies.size)
        // The check runs after the chart is replaced, so size reflects the new answer, not the
        // previous one.
        chartStudyState.chartParams.setState(if (series.size() > 0) 1 else 3)
        series
    }

    override fun switchToTradingDropDown() {
        navigator.stop()
    }

    override fun switchToPeriodDropDown() {
        navigator.flush()
    }

    /** Orders, then positions, then none, and round again. */
    override fun switchToTradesView() {
        // The same params object is read and written, so the final setViewMode passes the mode
        // just chosen. For example, ORDERS becomes POSITIONS, and NONE or null becomes ORDERS.
        val params = chartStudyState.chartParams
        params.setPortfolioViewMode(
            when (params.portfolioViewMode) {
                ChartParams.PortfolioViewMode.ORDERS -> ChartParams.PortfolioViewMode.POSITIONS
                ChartParams.PortfolioViewMode.POSITIONS -> ChartParams.PortfolioViewMode.NONE
                else -> ChartParams.PortfolioViewMode.ORDERS
            }
        )
        portfolio.setViewMode(params.portfolioViewMode)
    }

    override fun switchToPortfolioView() {
        navigator.setTag(symbol)
    }

    override fun priceSeries(): PriceSeries = series

    override fun chartStudyState(): ChartStudyState = chartStudyState

    /** The chart runs on its own feed rather than the default profile source. */
    override fun chartProfileSet(): Boolean = chartStudyState.chartParams.dataSource !is ChartProfileProvider

    override fun portfolioData(): PortfolioData = portfolio

    /**
     * Both the chart-wide flag and at least one enabled selected study are needed; an empty
     * selection gives false.
     */
    override fun isStudyEnabled(): Boolean =
        chartStudyState.chartParams.enabled && chartStudyState.chartParams.seriesSelector.selectedStudies.any { it.enabled }

    /**
     * A null view mode and NONE both give false.
     */
    override fun isPortfolioEnabled(): Boolean =
        (chartStudyState.chartParams.portfolioViewMode ?: ChartParams.PortfolioViewMode.NONE) != ChartParams.PortfolioViewMode.NONE
}
