package app.core

/**
 * Each getter returns the constructor property of its own type, so the getter names do not match
 * the fields they hand back; go by the return type when changing one.
 */
class WidgetExchanges(
    val toolbarExchange: QuoteToolbarView,
    val chartExchange: ChartService,
    val statisticsExchange: PriceModels,
    val oneClickTradingExchange: OneClickTradingViewModel,
    val netPLWidgetExchange: WatchlistRepository,
    val netPositionWidgetExchange: CashAccountProvider,
    val netOrderWidgetExchange: OrderExchange,
    val instrumentDetailsExchange: StateProvider2,
    val tradingHoursExchange: StatefulViewModel2,
    val financingWidgetExchange: ShortLongSource,
) : AppComponents {

    override fun getTradeService(): QuoteToolbarView {
        return toolbarExchange
    }

    /**
     * The chart getter returns the one-click trading exchange, and the chart exchange is returned
     * from getAnalytics instead.
     */
    override fun getChartService(): OneClickTradingViewModel {
        return oneClickTradingExchange
    }

    override fun getLimitsRepository(): StateProvider2 {
        return instrumentDetailsExchange
    }

    override fun getNotificationService(): OrderExchange {
        return netOrderWidgetExchange
    }

    override fun getWatchlistRepository(): WatchlistRepository {
        return netPLWidgetExchange
    }

    override fun getSettings(): ShortLongSource {
        return financingWidgetExchange
    }

    override fun getAnalytics(): ChartService {
        return chartExchange
    }

    override fun getSessionManager(): StatefulViewModel2 {
        return tradingHoursExchange
    }

    override fun getLocalization(): CashAccountProvider {
        return netPositionWidgetExchange
    }
}
