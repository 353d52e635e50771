/*
 * Creates a watchlist from instruments through the exchange's view model and starts it, letting
 * ErrorMapper decide which errors end it quietly.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import app.core.ErrorMapper
import app.core.PrivateWatchlistsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments

data class PrivateWatchlistsExchangeImplOnCreate(
    private val receiver: PrivateWatchlistsExchangeImpl,
) : (WatchlistWithInstruments) -> Unit {

    override operator fun invoke(instruments: WatchlistWithInstruments) {
        val exchange: PrivateWatchlistsExchangeImpl = receiver
        val creation = exchange.viewModel.createFromInstruments(instruments)
        val errorMapper = ErrorMapper(exchange, 2)
        // With RxJava, errors the mapper accepts complete the stream instead of failing.
        creation.onErrorComplete(errorMapper).subscribe()
    }
}
