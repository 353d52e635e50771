/*
 * Loads chart symbol details by opening a client feed keyed by the instrument symbol.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservable
import io.reactivex.Observable

internal class ChartDetailsSource(private val client: PipestoneClient) : SymbolDetailsSource {

    override fun load(instrumentSymbol: String): Observable<SymbolDetailsResultData> {
        // The feed key is the symbol prefixed with chart_details_, so EURUSD gives
        // chart_details_EURUSD. The data is mapped with symbolDetailsMapper.
        return client.getFeed(FeedId(SymbolDetailsType, "chart_details_$instrumentSymbol")).asDataObservable().map(ResponseMapper.symbolDetailsMapper) as Observable<SymbolDetailsResultData>
    }
}
