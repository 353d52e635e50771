package app.core

/**
 * How the trading-hours and financing widgets lay their rows out: side by side or one under
 * the other.
 */
enum class TradingHoursOrientation {
    Horizontal,
    Vertical
}
