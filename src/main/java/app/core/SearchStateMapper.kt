package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentItemMapper
import io.reactivex.functions.BiFunction

/**
 * The search-list combiner of StateMapper (its kind 3), split out so the search tab builds without
 * the other screens' states StateMapper reads: only an answered query gives rows, each marked
 * against the watchlist; every other state gives an empty list.
 */
class SearchStateMapper(private val exchange: BaseSearchInstrumentExchange) :
    BiFunction<InstrumentSearch.SearchState, List<String>, List<SearchInstrumentItemState>> {

    override fun apply(
        response: InstrumentSearch.SearchState,
        watchlistContent: List<String>
    ): List<SearchInstrumentItemState> = when (response) {
        is InstrumentSearch.SearchState.HasResult ->
            response.instruments.map(InstrumentItemMapper(exchange, response, watchlistContent))
        else -> emptyList()
    }
}
