/*
 * Groups the objects of the private watchlists flow, forwarding the data source, observables and
 * rate source interfaces to the holders in InitialData. The exchange, the private watchlists view
 * model and the loading-state provider are each built once, on first use. Building the exchange
 * first builds the view model it wraps.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.DataSourceProvider
import app.core.HasRateSource
import app.core.HasWatchlistObservables
import app.core.LoadingStateProvider
import app.core.PrivateWatchlistsExchangeImpl
import app.core.UniqueNameGenerator
import app.core.WatchlistViewModel
import app.core.WatchlistViewModelContract
import app.core.WatchlistsViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode

class PrivateWatchlistsFlowScope(i: InitialData) : DataSourceProvider by i.hasWatchlistModelActions,
    HasWatchlistObservables by i.hasWatchlistModelObservables,
    HasRateSource by i.hasWatchlistsPreferences {

    /**
     * A Lazy object, not a delegate: callers read exchange.value, and only then are the generator
     * and the view model created.
     */
    val exchange = lazy {
        PrivateWatchlistsExchangeImpl(
            privateWatchlistsModel,
            UniqueNameGenerator(),
            i.allWatchlistsModel,
            i.openEdit
        )
    }

    val privateWatchlistsModel: WatchlistViewModel by lazy {
        // rateSource, dataSource and watchlistObservables come through the delegated interfaces.
        WatchlistsViewModel(i.allWatchlistsModel, rateSource, dataSource, watchlistObservables)
    }

    /**
     * Also a Lazy object, read through value.
     */
    val model = lazy { LoadingStateProvider(i.allWatchlistsModel) }

    data class InitialData(
        val hasWatchlistModelActions: DataSourceProvider,
        val hasWatchlistModelObservables: HasWatchlistObservables,
        val hasWatchlistsPreferences: HasRateSource,
        val allWatchlistsModel: WatchlistViewModelContract,
        val openEdit: (EditMode) -> Unit,
    )
}
