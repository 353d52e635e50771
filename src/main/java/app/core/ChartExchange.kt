/*
 * Contract between the quote details chart and its screen. Observable flows push changes that
 * trigger a redraw, getters supply current values at draw time, and the switch methods route the
 * chart's buttons.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import io.reactivex.Observable

/**
 * What the quote details chart reads and where its buttons lead: the chart's series, state and
 * portfolio, the flows that tell it to redraw, and the selectors and views its taps open.
 */
interface ChartExchange {

    /** The chart state's changes of studies and parameters. */
    fun studyFlow(): Observable<UIEvent>

    /** The portfolio drawn over the chart, each time it is refilled. */
    fun portfolioFlow(): Observable<TradingDataProvider.PortfolioDataState>

    /** The instrument of each symbol details answer. */
    fun instrumentFlow(): Observable<InstrumentTO>

    /** The price series, each time an answer has refilled it. */
    fun chartFlow(): Observable<PriceSeries>

    /** Opens the chart type selector. */
    fun switchToTradingDropDown()

    /** Opens the chart period selector. */
    fun switchToPeriodDropDown()

    /** Turns the portfolio drawn over the chart to its next mode. */
    fun switchToTradesView()

    /** Opens the studies list. */
    fun switchToPortfolioView()

    /**
     * The current series, read synchronously; chartFlow emits whenever it has been refilled.
     */
    fun priceSeries(): PriceSeries

    /**
     * The current study state, read on demand rather than pushed.
     */
    fun chartStudyState(): ChartStudyState

    /** Whether the chart state already has a saved chart profile. */
    fun chartProfileSet(): Boolean

    /**
     * The current portfolio, as last delivered through portfolioFlow.
     */
    fun portfolioData(): PortfolioData

    /** Whether any selected study is switched on. */
    fun isStudyEnabled(): Boolean

    /** Whether orders or positions are drawn over the chart. */
    fun isPortfolioEnabled(): Boolean
}
