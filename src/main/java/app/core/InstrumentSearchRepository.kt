/*
 * Runs instrument searches over one server feed. search sets the feed key to a request built from
 * the text, and results arrive on the shared instrumentsFlow, mapped to optional lists and
 * delivered on the Android main thread.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asObservable
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class InstrumentSearchRepository(client: PipestoneClient) : Gateway {
    /**
     * Obtained once per repository, so every search re-keys this same feed and every subscriber of
     * searchResults watches the same stream.
     */
    val searchFeed = client.getFeed(ApiRequests.instruments)
    val instrumentsFlow = searchFeed.asObservable()
        .map(ResponseMapper.instrumentsFeedMapper as Function<Any, Optional<List<InstrumentSearchData>>>)
        .observeOn(AndroidSchedulers.mainThread())

    override fun search(text: String) {
        val to = InstrumentsRequestTO()
        to.substring = text
        to.searchType = InstrumentsSearchTypeEnum.NAME_DESCRIPTION
        // No results come back from this call; results for the new key arrive through
        // instrumentsFlow.
        searchFeed.setKey(to)
    }

    override fun searchResults(): Observable<Optional<List<InstrumentSearchData>>> {
        return instrumentsFlow
    }
}
