/*
 * Connects the watchlist toolbar to WatchlistStatusExchange. Clicks are forwarded to the callbacks
 * passed in or to toolbarExchange, and the items stream follows whichever watchlist is active.
 * events maps each toolbar action to a UiState.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ToolbarWatchlistViewModel(
    private val toolbarExchange: WatchlistEditExchange,
    private val fullWatchlistModel: WatchlistDependencies,
    private val onRefresh: () -> Unit,
    private val onSymbolSelected: (String) -> Unit,
    private val onClose: () -> Unit,
) : WatchlistStatusExchange {
    /**
     * Only AllInstruments yields Empty; every other action, including any added later, yields
     * Loading.
     */
    private val stateFlow: Observable<UiState> = toolbarExchange.actions.map { action ->
        if (action == WatchlistEditExchange.Action.AllInstruments) UiState.Empty else UiState.Loading
    }

    override val settings: WatchlistEditExchange get() = toolbarExchange

    override fun onAddClicked() {
        onRefresh.invoke()
    }

    override fun onItemSelected(state: WatchlistItemState) {
        // Takes the symbol from the instrument in the first component of chartData.
        onSymbolSelected.invoke(state.chartData.first.instrument.symbol)
    }

    override fun onWatchlistSelectClicked() {
        onClose.invoke()
    }

    override fun onEditClicked() {
        // take(1) reads a single snapshot of the screen data. Edit mode is opened for the first
        // active watchlist, and nothing happens when none is active.
        fullWatchlistModel.allWatchlistsModel.observeScreenData().take(1).subscribe { watchlists ->
            watchlists.firstOrNull { it.isActive }?.let { toolbarExchange.onEditModeSelected(EditMode.Edit(it)) }
        }
    }

    /**
     * Switches to the watchlist whose id is selected (the user's saved current watchlist): the
     * content feed is pointed at it, and the rows are those of the mini-chart feed, which follows
     * its instruments, on the main thread (the screen sets its list from them).
     */
    override val items: Observable<List<WatchlistItemState>> = fullWatchlistModel.allWatchlistsModel.observeScreenData()
        .map { watchlists -> RxOptional(watchlists.firstOrNull { it.isActive }) }
        .requireValues()
        .distinctUntilChanged { watchlist -> watchlist.id }
        .switchMap { watchlist ->
            fullWatchlistModel.watchlistModelObservables
                .subscribeWatchlist(WatchlistDescriptionData(watchlist.id, watchlist.name, false, true))
                .andThen(fullWatchlistModel.watchlistObservables.itemsFlow)
        }
        .map { rows -> rows.mapNotNull { it.toWatchlistItem() } }
        .observeOn(AndroidSchedulers.mainThread())

    override fun showSelectedAccountOptions() {
        toolbarExchange.accountExchange.refresh()
    }

    override fun switchToCollapsedWatchlist() {
        toolbarExchange.showAllInstruments()
    }

    override fun switchToExpandedWatchlist() {
        toolbarExchange.showEditingInstruments()
    }

    override val events: Observable<UiState> get() = stateFlow
}
