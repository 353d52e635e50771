/*
 * Maps a symbol to an EditWatchlistItemState holding the symbol and whether editor.selectedItems
 * contains it, read anew on each call.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import app.core.EditWatchlistItemState
import app.core.WatchlistEditor2
import kotlin.jvm.internal.Lambda

class EditWatchlistExchangeImplInstruments11(
    private val editor: WatchlistEditor2
) : Lambda<EditWatchlistItemState>(1), Function1<String, EditWatchlistItemState> {
    override fun invoke(symbol: String) =
        EditWatchlistItemState(symbol, symbol in editor.selectedItems)
}
