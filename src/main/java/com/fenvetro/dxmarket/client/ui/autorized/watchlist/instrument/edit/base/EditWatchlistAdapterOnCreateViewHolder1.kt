/*
 * Forwards a row's position and checked flag, as a two-argument function, to the adapter's
 * onItemChecked and returns its result.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import app.core.EditWatchlistAdapter
import kotlin.jvm.internal.Lambda

class EditWatchlistAdapterOnCreateViewHolder1(
    private val adapter: EditWatchlistAdapter
) : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
    override fun invoke(position: Int, checked: Boolean) =
        adapter.onItemChecked(position, checked)
}
