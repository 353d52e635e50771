package app.core

interface PositionsObservables {
    /**
     * Streams of positions, their availability and the watchlist items looked up by account and
     * symbol.
     */
    fun getPositions(): StateFlow<List<AggregatedPositionData>>
    fun isAvailable(): StateFlow<Boolean>
    fun getWatchlists(): StateFlow<List<PositionItem>>
}
