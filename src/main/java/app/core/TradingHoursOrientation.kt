/*
 * Two orientations whose viewType doubles as the sort index. The constructor values fix Horizontal
 * at 0 and Vertical at 1.
 */
package app.core

/**
 * How the trading-hours and financing widgets lay their rows out: side by side or one under
 * the other. [viewType] picks the row layout in the widgets' adapters; [toSortIndex] is the
 * matching LinearLayoutManager orientation (HORIZONTAL = 0, VERTICAL = 1).
 */
enum class TradingHoursOrientation(val viewType: Int) {
    Horizontal(0),
    Vertical(1);

    val toSortIndex: Int
        get() = viewType
}
