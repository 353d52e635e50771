/*
 * Collects the per-widget exchanges and serves them through AppComponents; each override returns
 * the constructor instance itself.
 */
package app.core

import core.StateProvider

class WidgetExchanges(
    val toolbarExchange: QuoteToolbarView,
    val chartExchange: ChartExchange,
    val statisticsExchange: PriceModels,
    val oneClickTradingExchange: OneClickTradingViewModel,
    val netPLWidgetExchange: PositionNetHeaderExchange,
    val netPositionWidgetExchange: CashAccountProvider,
    val netOrderWidgetExchange: OrderExchange,
    val instrumentDetailsExchange: StateProvider,
    val tradingHoursExchange: TradingHoursWidgetExchange,
    val financingWidgetExchange: ShortLongSource,
) : AppComponents {

    override val tradeService: QuoteToolbarView get() {
        return toolbarExchange
    }

    /**
     * chartService returns the one-click trading exchange and analytics returns the chart
     * exchange; override names differ from exchange names throughout, so pair them by type.
     */
    override val chartService: OneClickTradingViewModel get() {
        return oneClickTradingExchange
    }

    override val limitsRepository: StateProvider get() {
        return instrumentDetailsExchange
    }

    override val notificationService: OrderExchange get() {
        return netOrderWidgetExchange
    }

    override val watchlistRepository: PositionNetHeaderExchange get() {
        return netPLWidgetExchange
    }

    override val settings: ShortLongSource get() {
        return financingWidgetExchange
    }

    override val analytics: ChartExchange get() {
        return chartExchange
    }

    override val sessionManager: TradingHoursWidgetExchange get() {
        return tradingHoursExchange
    }

    /**
     * localization gets the net position exchange, typed as CashAccountProvider.
     */
    override val localization: CashAccountProvider get() {
        return netPositionWidgetExchange
    }
}
