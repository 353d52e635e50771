package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.ApiRequests
import app.core.BackgroundTask
import app.core.CallableRequest
import app.core.MultiActionListener
import app.core.PendingRequest
import app.core.PipestoneClient
import app.core.ProxyCallable
import app.core.ResponseMapper
import app.core.WatchlistDescriptionData
import app.core.WatchlistModelObservables
import app.core.WatchlistSubscribeCallable
import app.core.WatchlistWithInstruments2
import app.core.requireValues
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.asDataObservableLazy
import io.reactivex.Observable

class PipestoneWatchlistModelObservablesImpl(client: PipestoneClient) : WatchlistModelObservables {

    /**
     * Feeds are stored as lambdas, so each call asks the client again instead of holding a fixed
     * feed.
     */
    private val watchlistWithContentFeed = { client.getFeed(ApiRequests.watchlistsWithContent) }
    private val watchlistsFeed = { client.getFeed(ApiRequests.watchlists) }
    private val miniChartFeed = { client.getFeed(ApiRequests.miniCharts) }

    /**
     * The returned request runs a background task that subscribes the given instruments on the
     * mini-chart feed.
     */
    override fun subscribeMiniCharts(instruments: List<String>): PendingRequest {
        return miniChartFeed().let { provider ->
            CallableRequest(BackgroundTask(provider, instruments))
        }
    }

    /**
     * The subscription callable gets this object, the description and the content feed it
     * subscribes to.
     */
    override fun subscribeWatchlist(watchlistDescription: WatchlistDescriptionData): PendingRequest {
        return watchlistWithContentFeed().let { provider ->
            CallableRequest(WatchlistSubscribeCallable(this, watchlistDescription, provider))
        }
    }

    override fun watchlistContent(): Observable<WatchlistWithInstruments2> {
        return watchlistWithContentFeed.asDataObservableLazy().map(ResponseMapper.watchlistWithContentMapper)
    }

    /**
     * Subscribes through the watchlists feed and observes that same provider, so the request and
     * its data share one feed.
     */
    override fun observeWatchlist(watchlistName: String): Observable<WatchlistDescriptionData> {
        return watchlistsFeed().let { provider ->
            CallableRequest(ProxyCallable(provider))
                .observe(
                    provider
                        .asDataObservable()
                        .map(MultiActionListener(this, watchlistName))
                        .requireValues()
                        .map(ResponseMapper.watchlistDescriptionMapper)
                )
        }
    }
}
