package app.core

/**
 * Single access point to the app-wide services.
 */
interface AppComponents {
    
    val sessionManager: SessionManager
    val localization: LocalizationService
    val settings: SettingsStore
    val analytics: AnalyticsService
    val chartService: ChartService
    val tradeService: TradeService
    val watchlistRepository: WatchlistRepository
    val limitsRepository: LimitsRepository
    val notificationService: NotificationService
}
