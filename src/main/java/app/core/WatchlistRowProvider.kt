package app.core

/**
 * Supplies the store backing the watchlist rows: the watchlist model under the name the flow
 * scopes use.
 */
typealias WatchlistRowProvider = WatchlistModelProvider
