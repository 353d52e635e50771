/*
 * Exposes the mini chart feed in two forms: optional lists mapped from the raw feed, and plain
 * lists mapped from the feed's data stream.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.asObservable
import io.reactivex.Observable
import io.reactivex.functions.Function

class MiniChartRepository(val client: PipestoneClient) : ItemsSource2 {
    /**
     * This is a getter, so each read calls getFeed again and builds a new observable chain; the
     * same holds for itemsFlow.
     */
    override val optionalFlow: Observable<Optional<List<MiniChartData>>> get() =
        client.getFeed(ApiRequests.miniCharts)
            .asObservable()
            .map(ResponseMapper.miniChartFeedMapper as Function<Any, Optional<List<MiniChartData>>>)

    override val itemsFlow: Observable<List<MiniChartData>> get() =
        client.getFeed(ApiRequests.miniCharts).asDataObservable()
            .map(ResponseMapper.miniChartsMapper as Function<Any, List<MiniChartData>>)


}
