/*
 * Bundles nine service dependencies behind read-only properties, so callers can take one component
 * object instead of each service separately.
 */
package app.core

import core.StateProvider

interface AppComponents {
    
    val sessionManager: TradingHoursWidgetExchange
    val localization: CashAccountProvider
    val settings: ShortLongSource
    val analytics: ChartExchange
    val chartService: OneClickTradingViewModel
    val tradeService: QuoteToolbarView
    val watchlistRepository: PositionNetHeaderExchange
    val limitsRepository: StateProvider
    val notificationService: OrderExchange
}
