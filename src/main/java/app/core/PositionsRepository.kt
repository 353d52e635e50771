/*
 * Turns pipestone client feeds into position streams. Aggregated positions and their availability
 * both come from the aggregated-positions feed, while getWatchlists reads the plain positions
 * feed. Each mapper is a shared ResponseMapper function cast unchecked to a typed Function.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.asObservable
import io.reactivex.Observable
import io.reactivex.functions.Function

class PositionsRepository(private val client: PipestoneClient) : PositionsObservables {
    override fun getPositions(): Observable<List<AggregatedPositionData>> =
        client.getFeed(ApiRequests.aggregatedPositions).asDataObservable()
            .map(ResponseMapper.aggregatedPositionsMapper as Function<Any, List<AggregatedPositionData>>)

    /**
     * Maps the asObservable stream rather than the asDataObservable one, through
     * feedSuccessMapper, to a Boolean.
     */
    override fun isAvailable(): Observable<Boolean> =
        client.getFeed(ApiRequests.aggregatedPositions).asObservable()
            .map(ResponseMapper.feedSuccessMapper as Function<Any, Boolean>)

    override fun getWatchlists(): Observable<List<PositionData>> =
        client.getFeed(ApiRequests.positions).asDataObservable()
            .map(ResponseMapper.positionsMapper as Function<Any, List<PositionData>>)
}
