package app.core

/**
 * The full watchlist screen's exchange; its factory hands the fragment the scope's PositionsSource2.
 */
typealias WatchlistStatusExchange = PositionsSource2
