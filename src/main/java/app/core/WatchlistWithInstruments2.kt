/*
 * Pairs watchlist description data with a reassignable list of instrument strings.
 */
package app.core

data class WatchlistWithInstruments2(
    val watchlistDescriptionData: WatchlistDescriptionData,
    var instruments: List<String>
)
