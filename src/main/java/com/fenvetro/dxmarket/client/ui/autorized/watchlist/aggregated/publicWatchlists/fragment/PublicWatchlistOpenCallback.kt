/*
 * On invoke, stores the captured screen data in the fragment's exchange, then goes back, so the
 * selection is set before the screen closes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class PublicWatchlistOpenCallback(
    private val fragment: PublicWatchlistsFragment,
    private val data: WatchlistScreenData
) : () -> Unit {
    override fun invoke() {
        fragment.exchange.setScreenData(data)
        fragment.requireActivity().onBackPressed()
    }
}
