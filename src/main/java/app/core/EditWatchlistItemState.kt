/*
 * Edit state of one watchlist row: its instrument symbol and whether it is marked for removal.
 */
package app.core

data class EditWatchlistItemState(val instrumentSymbol: String, val markedToRemove: Boolean)
