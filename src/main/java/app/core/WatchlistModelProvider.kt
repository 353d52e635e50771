/*
 * A single read-only property exposes the store, and implementations decide what backs it.
 */
package app.core

/**
 * Gives access to the watchlist of the selected account.
 */
interface WatchlistModelProvider {
    val watchlistModel: WatchlistStore
}
