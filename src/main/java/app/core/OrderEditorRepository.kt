/*
 * Supplies the order editor's data streams from the client's feeds and the account and position
 * sources. Editor feeds are keyed "oe_<action>_<symbol>" and quote feeds "oe_<symbol>", so
 * createOrderEditor and getQuote with the same action and symbol ask the client for the same
 * editor feed id. getQuote joins quote and editor data and starts a quote request on each
 * subscription.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import io.reactivex.Observable

class OrderEditorRepository(
    val client: PipestoneClient,
    val positionsObservables: PositionsObservables,
    val dataSource: ListsSource
) : OrderEditorApi {
    override fun getEditorData(accountId: Int): Observable<AccountData> {
        return MapFlow(dataSource.getLists(), AccountIdMapper(accountId)).requireValues()
    }

    /**
     * Looks up the watchlist entry that matches the symbol, account and instrument symbol.
     */
    override fun requestEditor(accountId: Int, symbol: String?, instrumentSymbol: String?): Observable<PositionData> {
        return MapFlow(
            positionsObservables.getWatchlists(),
            PositionLookup(symbol, accountId, instrumentSymbol)
        ).requireValues()
    }

    override fun createOrderEditor(action: String?, instrumentSymbol: String): AssemblerBase<OrderEditorRequest, OrderEditorResponse> {
        val assemblerProvider = client.getFeed<OrderEditorRequest, OrderEditorResponse>(
            FeedId(
                OrderEditorFeedType,
                "oe_${action}_$instrumentSymbol"
            )
        )
        return assemblerProvider
    }

    override fun getQuote(action: String, instrumentSymbol: String?): Observable<OrderEditorQuote> {
        // A null instrumentSymbol gives the key "oe_null".
        val quoteApi = client.getFeed(FeedId(SingleQuoteConverter.INSTANCE, "oe_$instrumentSymbol"))
        val orderEditorApi = client.getFeed<OrderEditorRequest, OrderEditorResponse>(
            FeedId(
                OrderEditorFeedType,
                "oe_${action}_$instrumentSymbol"
            )
        )
        // Nothing is emitted until both feeds have data. The quote request action runs once for
        // every new subscriber.
        return Observable.combineLatest(quoteApi.asDataObservable(), orderEditorApi.asDataObservable(),
            Combiners.QUOTE
        ).doOnSubscribe(QuoteRequestAction(quoteApi, instrumentSymbol))
    }
}
