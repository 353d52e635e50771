package app.core

/**
 * Watchlist edits return a PendingRequest instead of applying immediately.
 */
interface WatchlistRepository {
    val watchlists: StateFlow<WatchlistWithInstruments2>

    fun watchlistDescription(watchlistTitle: String): StateFlow<WatchlistDescriptionData?>

    fun addInstruments(names: List<String>): PendingRequest

    fun updateDescription(description: WatchlistDescriptionData): PendingRequest
}
