package app.core

/**
 * The scopes' name for the watchlist model streams.
 */
typealias WatchlistObservables = WatchlistModelObservables
