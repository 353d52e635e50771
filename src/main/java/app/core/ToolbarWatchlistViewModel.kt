package app.core

import kotlin.Unit
import io.reactivex.Observable

internal class ToolbarWatchlistViewModel(
    private val toolbarExchange: ToolbarExchange,
    private val fullWatchlistModel: FullWatchlistModel,
    private val onRefresh: () -> Unit,
    private val onSymbolSelected: (String) -> Unit,
    private val onClose: () -> Unit,
) : PositionsSource2 {
    /**
     * Built once, so every caller of getEvents shares the same mapped stream.
     */
    private val stateFlow: Observable<UiState> = toolbarExchange.observeState().map { state -> state.uiState }

    override fun getSettings(): ToolbarExchange = toolbarExchange

    override fun reset() {
        onRefresh.invoke()
    }

    override fun setFilter(state: WatchlistItemState) {
        // Only the symbol of the first chart instrument is passed on; the rest of the item state
        // is dropped.
        onSymbolSelected.invoke(state.chartData.first.instrument.symbol)
    }

    override fun clear() {
        onClose.invoke()
    }

    /**
     * Switches to the watchlist whose id is selected; with unbounded concurrency and no
     * cancelling, earlier selections keep emitting alongside the new one.
     */
    override fun getItems(): Observable<ToolbarWatchlists> = fullWatchlistModel.allWatchlistsModel.observeWatchlists()
        .map { watchlists -> watchlists.selectedId }
        .flatMap(
            { id -> fullWatchlistModel.observeWatchlist(id) },
            false,
            Integer.MAX_VALUE
        )
        .map { watchlist -> watchlist.toolbarItems }

    override fun getEvents(): Observable<UiState> = stateFlow
}
