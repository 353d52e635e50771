/*
 * Maps one search result to a list row using the current query and watchlist. With allowSelection
 * true, a symbol already in the watchlist gives alreadyInList true and canCheckInstrument false,
 * while any other symbol gives false and true.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import app.core.InstrumentSearch
import app.core.InstrumentSearchData
import app.core.SearchInstrumentItemState

class InstrumentItemMapper(
    private val exchange: BaseSearchInstrumentExchange,
    private val state: InstrumentSearch.SearchState,
    private val watchlistContent: List<String>
) : (InstrumentSearchData) -> SearchInstrumentItemState {
    override fun invoke(instrument: InstrumentSearchData): SearchInstrumentItemState {
        val query = state.query
        val alreadyInList = watchlistContent.contains(instrument.symbol)
        return SearchInstrumentItemState(
            instrumentSymbol = instrument.symbol,
            instrumentDescription = instrument.description,
            highlightParts = query,
            alreadyInList = alreadyInList,
            canCheckInstrument = exchange.allowSelection && !alreadyInList
        )
    }
}
