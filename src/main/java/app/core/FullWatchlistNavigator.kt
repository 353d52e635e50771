/*
 * Three navigation interfaces chained by return values: the navigator hands out the menu and the
 * menu hands out the sort menu, so a caller reaches sorting as menu().sort().show().
 */
package app.core

// The navigation WatchlistClickListener's buttons go through (FullWatchlistFragment.navigator),
// declared nowhere in the first commit: only the members the listener calls.

/** Where a full watchlist's buttons lead: its menu, back and adding an instrument. */
interface FullWatchlistNavigator {
    fun menu(): WatchlistMenu

    fun back()

    fun addInstrument()
}

/** The watchlist menu's entries: the sort menu, the editor and the search. */
interface WatchlistMenu {
    fun sort(): WatchlistSortMenu

    fun edit()

    fun search()
}

/** The watchlist's sort menu, shown on the sort button. */
interface WatchlistSortMenu {
    fun show()
}
