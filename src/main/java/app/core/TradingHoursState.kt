package app.core

/**
 * The trading-hours widget's content: one row per group of days with the same hours, laid out in
 * [orientation]; [isMarketClosed] hides the widget.
 */
data class TradingHoursState(
    val items: List<TradingHoursEntry>,
    val orientation: TradingHoursOrientation,
    val isMarketClosed: Boolean
) {
    /**
     * The state of [items] (TradingHoursStateMapper's kind 1): up to three rows fit side by side,
     * four or more go one under the other; no rows at all hide the widget.
     */
    constructor(items: List<TradingHoursEntry>) : this(
        items,
        if (items.size <= 3) TradingHoursOrientation.Horizontal else TradingHoursOrientation.Vertical,
        items.isEmpty()
    )
}
