/*
 * The interface consists of one-way navigation calls that all return nothing. Only
 * openEditWatchlist and openInstrumentDetails take an argument, the mode or symbol the target
 * screen needs.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode

/**
 * The routes out of the full watchlist screen: its toolbar and exchanges capture these by
 * reference.
 */
interface WatchlistRouter {
    fun openAccountDetails()

    fun openEditWatchlist(mode: EditMode)

    fun openAddInstrument()

    fun openInstrumentDetails(symbol: String)

    fun openAllWatchlists()
}
