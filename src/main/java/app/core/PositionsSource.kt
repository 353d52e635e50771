package app.core

import io.reactivex.Observable

interface PositionsSource : StreamSource {
    /**
     * Collectors always get a non-null list, which may be empty.
     */
    val positions: Observable<List<app.core.PositionItem>>
}
