/*
 * Fetches raw watchlists by combining the watchlists feed with a single default-built request,
 * then turns each response into a list through the shared watchlists mapper.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.Observable
import io.reactivex.functions.Function

class WatchlistsLoader(client: PipestoneClient) : FeedCombiner(client), WatchlistsProvider {

    override fun getWatchlists(): Observable<List<RawWatchlist>> {
        val requestType = WatchlistsRequestType.INSTANCE
        val request = WatchlistsRequestTO()
        return this.combineFeeds(requestType, ObservableJust(request)).map(ResponseMapper.watchlistsMapper as Function<Any, List<RawWatchlist>>)
    }

}
