/*
 * Adapts an InstrumentSearch model and a stream of watchlist symbols into the SelectableListModel
 * used by the search screen. Rows combine the model's search state with the latest watchlist
 * through StateMapper, screen state is mapped from the same search state, and the summary text
 * holder passes typed queries to model.search. Clicks and checkbox toggles are reduced to the
 * instrument symbol string and handed to the constructor callbacks.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import io.reactivex.functions.BiFunction
import app.core.InstrumentSearch
import app.core.ResponseMapper
import app.core.SearchInstrumentItemState
import app.core.SearchQueryController
import app.core.SearchScreenState
import app.core.TextHolder2
import app.core.SelectableListModel
import app.core.StateMapper
import io.reactivex.Observable
import io.reactivex.functions.Function

abstract class BaseSearchInstrumentExchange(
    watchlistContent: Observable<List<String>>,
    private val model: InstrumentSearch,
    val allowSelection: Boolean,
    private val onInstrumentClicked: (String) -> Unit,
    private val onInstrumentChecked: (String, Boolean) -> Unit
) : SelectableListModel {
    override fun setSelected(item: SearchInstrumentItemState, selected: Boolean) {
        onInstrumentChecked(item.instrumentSymbol.toString(), selected)
    }

    override fun select(item: SearchInstrumentItemState) {
        onInstrumentClicked(item.instrumentSymbol.toString())
    }

    /**
     * combineLatest emits only after both sources have produced a value, so no rows appear until
     * the watchlist stream emits a list.
     */
    private val instrumentListState: Observable<List<SearchInstrumentItemState>> =
        Observable.combineLatest(
            model.state,
            watchlistContent,
            StateMapper(this) as BiFunction<InstrumentSearch.SearchState, List<String>, List<SearchInstrumentItemState>>
        )

    override val items: Observable<List<SearchInstrumentItemState>> get() = instrumentListState

    private val searchToolbarExchange: TextHolder2 = SearchQueryController { model.search(it) }

    override val summary: TextHolder2 get() = searchToolbarExchange

    override val state: Observable<SearchScreenState> = model.state.map(ResponseMapper.verificationToWatermarkMapper as Function<InstrumentSearch.SearchState, SearchScreenState>)
}
