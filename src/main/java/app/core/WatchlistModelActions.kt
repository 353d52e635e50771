package app.core

/**
 * The watchlist requests; WatchlistInstrumentsManager takes them as its actions.
 */
typealias WatchlistModelActions = OrderRepository
