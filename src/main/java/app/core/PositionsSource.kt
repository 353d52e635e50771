package app.core

interface PositionsSource : StreamSource {
    /**
     * Collectors always get a non-null list, which may be empty.
     */
    val positions: StateFlow<List<app.core.PositionItem>>
}
