package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.asObservable

class MiniChartRepository(val client: PipestoneClient) : ItemsSource2<MiniChartData> {
    /**
     * Both flows look up the same mini-chart feed; this one wraps the state, the other yields only
     * the item lists.
     */
    override fun getStateFlow(): ObservableData<DataState<List<MiniChartData>>> =
        client.getFeed(ApiRequests.miniCharts)
            .asObservable()
            .map(ResponseMapper.miniChartFeedMapper)

    override fun getItemsFlow(): ObservableData<List<MiniChartData>> =
        client.getFeed(ApiRequests.miniCharts).asDataObservable()
            .map(ResponseMapper.miniChartsMapper)


}
