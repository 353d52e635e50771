/*
 * An extension that maps one feed entry to a row, or to null when data is still missing. The quote
 * and chart are re-paired after both null checks, so every row holds a pair of non-null values.
 */
package app.core

/**
 * One row of the full watchlist from the mini-chart feed: the spread and the change as text, the
 * change colored by its sign. A row whose quote or chart has not arrived yet is left out.
 */
fun MiniChartData.toWatchlistItem(): WatchlistItemState? {
    // Either half missing returns null before any formatting happens.
    val quote = chartData.first ?: return null
    val chart = chartData.second ?: return null
    return WatchlistItemState(
        quote to chart,
        bid,
        ask,
        spread.formatOrDash(),
        instrumentSymbol,
        percentChange.selectBySign(PriceChangeColor.Neutral, PriceChangeColor.Positive, PriceChangeColor.Negative),
        percentChange.formatOrDash()
    )
}
