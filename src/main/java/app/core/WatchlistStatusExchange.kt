/*
 * The interface offers three streams for the screen to draw and six calls for its input. The
 * settings property hands out the toolbar's own exchange instead of repeating its members.
 */
package app.core

import io.reactivex.Observable

/**
 * The full watchlist screen's exchange: the rows' layout, the toolbar, the rows of the watchlist,
 * and what the screen's buttons and rows ask for.
 */
interface WatchlistStatusExchange {
    val events: Observable<UiState>

    val settings: WatchlistEditExchange

    val items: Observable<List<WatchlistItemState>>

    fun onItemSelected(item: WatchlistItemState)

    fun showSelectedAccountOptions()

    fun switchToCollapsedWatchlist()

    fun switchToExpandedWatchlist()

    fun onAddClicked()

    fun onWatchlistSelectClicked()

    /** The toolbar's edit button: opens the editor on the current watchlist. */
    fun onEditClicked()
}
