package app.core

import androidx.annotation.DrawableRes
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.Observable

/**
 * Provides access to trading data and chart/portfolio state.
 */
interface TradingDataProvider {

    /**
     * Provides [Observable] with chart configuration state: [ChartConfigurationState].
     */
    val chartConfigurationState: Observable<ChartConfigurationState>

    /**
     * Provides [Observable] with portfolio data state: [PortfolioDataState].
     */
    val portfolioDataState: Observable<PortfolioDataState>

    /**
     * Provides [Observable] with symbol details.
     */
    val symbolDetails: Observable<SymbolDetailsResultTO>

    /**
     * Provides [EventBus].
     */
    val symbolSource: EventBus

    /**
     * Provides [PortfolioData].
     */
    val analytics: PortfolioData

    /**
     * Provides [ChartStudyState].
     */
    val portfolioSource: ChartStudyState

    /**
     * Provides [PriceSeries].
     */
    val orderSource: PriceSeries

    /**
     * Provides [Observable] with [ErrorMessage] to show chart state.
     */
    val chartState: Observable<ErrorMessage>

    /**
     * Notifies that portfolio is requested.
     */
    fun onPortfolioRequested()

    /**
     * Notifies that chart is closed.
     */
    fun onChartClosed()

    /**
     * Refreshes the data.
     */
    fun refresh()

    /**
     * Notifies that refresh is requested.
     */
    fun onRefreshRequested()

    /**
     * Container for chart configuration state.
     *
     * @param period timeframe name.
     * @param portfolio icon of the portfolio mode.
     * @param chartType icon of the chart type.
     */
    data class ChartConfigurationState(
        val period: CharSequence,
        @DrawableRes val portfolio: Int,
        @DrawableRes val chartType: Int
    )

    /**
     * Container for portfolio data state.
     *
     * @param positions current positions state.
     * @param orders current orders state.
     * @param accounts current accounts state.
     */
    data class PortfolioDataState(
        val positions: List<PositionTO>,
        val orders: List<OrderTO>,
        val accounts: List<AccountTO>
    )
}
