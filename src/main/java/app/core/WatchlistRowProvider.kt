package app.core

/**
 * Supplies the store backing the watchlist rows.
 */
interface WatchlistRowProvider {
    fun watchlistStore(): WatchlistStore
}
