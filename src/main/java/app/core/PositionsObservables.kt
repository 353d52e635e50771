/*
 * Observable streams of aggregated positions, of whether positions are available, and of watchlist
 * position entries.
 */
package app.core

import io.reactivex.Observable

interface PositionsObservables {
    fun getPositions(): Observable<List<AggregatedPositionData>>
    fun isAvailable(): Observable<Boolean>
    fun getWatchlists(): Observable<List<PositionData>>
}
