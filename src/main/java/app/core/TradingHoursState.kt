package app.core

/**
 * The trading-hours widget's content: one row per group of days with the same hours, laid out in
 * [orientation]; [isMarketClosed] hides the widget.
 */
data class TradingHoursState(
    val items: List<TradingHoursEntry>,
    val orientation: TradingHoursOrientation,
    val isMarketClosed: Boolean
)
