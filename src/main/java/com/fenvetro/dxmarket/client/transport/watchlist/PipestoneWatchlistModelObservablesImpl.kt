/*
 * Builds watchlist and mini-chart observables and requests on top of three client feeds. The
 * fields hold lambdas, so every call to one of them runs client.getFeed again. The subscribe
 * methods fetch their feed when called but defer the real work to a Completable action or
 * callable, which runs once per subscription. observeWatchlist first runs ProxyCallable on the
 * watchlists feed and only then subscribes to that feed's data to pick out the named watchlist.
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import app.core.ApiRequests
import app.core.MultiActionListener
import app.core.PipestoneClient
import app.core.ProxyCallable
import app.core.ResponseMapper
import app.core.RxOptional
import app.core.WatchlistDescriptionData
import app.core.WatchlistSubscribeCallable
import app.core.WatchlistModelObservables
import app.core.WatchlistWithInstruments2
import app.core.requireValues
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.asDataObservableLazy
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class PipestoneWatchlistModelObservablesImpl(client: PipestoneClient) : WatchlistModelObservables {

    private val watchlistWithContentFeed = { client.getFeed(ApiRequests.watchlistsWithContent) }
    private val watchlistsFeed = { client.getFeed(ApiRequests.watchlists) }
    private val miniChartFeed = { client.getFeed(ApiRequests.miniCharts) }

    /**
     * The returned request subscribes the given instruments on the mini-chart feed.
     */
    override fun subscribeMiniCharts(instruments: List<String>): Completable {
        // The feed is fetched now, while setKey runs each time the returned Completable is
        // subscribed and receives a MiniChartRequestTO built from the given list.
        return miniChartFeed().let { provider ->
            Completable.fromAction { provider.setKey(MiniChartRequestTO(StringListTO(instruments))) }
        }
    }

    /**
     * The returned request points the content feed at the described watchlist.
     */
    override fun subscribeWatchlist(watchlistDescription: WatchlistDescriptionData): Completable {
        // The content feed is fetched at call time, and WatchlistSubscribeCallable runs against
        // that same provider on each subscription.
        return watchlistWithContentFeed().let { provider ->
            Completable.fromCallable(WatchlistSubscribeCallable(this, watchlistDescription, provider))
        }
    }

    override fun watchlistContent(): Observable<WatchlistWithInstruments2> {
        // Passes the lambda itself rather than its result, which leaves the getFeed call to
        // asDataObservableLazy.
        return watchlistWithContentFeed.asDataObservableLazy().map(ResponseMapper.watchlistWithContentMapper as Function<WatchlistWithContentResponseTO, WatchlistWithInstruments2>)
    }

    override fun observeWatchlist(watchlistName: String): Observable<WatchlistDescriptionData> {
        // andThen holds back the data subscription until ProxyCallable completes; requireValues
        // turns MultiActionListener's RxOptional<WatchlistTO> stream into WatchlistTO values so
        // that watchlistMapper can apply.
        return watchlistsFeed().let { provider ->
            Completable.fromCallable(ProxyCallable(provider))
                .andThen(
                    provider
                        .asDataObservable()
                        .map(MultiActionListener(this, watchlistName) as Function<WatchlistsResponseTO, RxOptional<WatchlistTO>>)
                        .requireValues()
                        .map(ResponseMapper.watchlistMapper as Function<WatchlistTO, WatchlistDescriptionData>)
                )
        }
    }
}
