/*
 * Adapts the feed into State values: success events become details with no error, all other events
 * are dropped, and a feed error becomes one final state holding it.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asObservable
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import io.reactivex.Observable

/**
 * Symbol details from the given feed: whatever asks the feed (the chart's data source sets its
 * request), every answer is passed on here.
 */
class SymbolDetailsState(feed: Feed<SymbolDetailsParamsTO, SymbolDetailsResultTO>) : SymbolDetailsModel {

    data class State(val details: SymbolDetailsResultTO?, val error: Throwable?)

    /**
     * onErrorReturn completes the stream after the error state, so no later feed answer reaches
     * subscribers.
     */
    override val state: Observable<State> = feed.asObservable()
        .ofType(ScreenEvent.Success::class.java)
        .map { State(it.response as SymbolDetailsResultTO, null) }
        .onErrorReturn { State(null, it) }
}
