/*
 * Builds the full-watchlist screen's objects for one session. It re-exposes the five InitialData
 * providers through interface delegation and creates its view models lazily on top of them.
 * Reading watchlistExchange builds the whole chain: the toolbar presenter, the account toggle, the
 * watchlist dependencies, and the loader and repository pair. Each lazy value is then created once
 * and shared, and model's open* methods act as the navigation callbacks.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import android.content.res.Resources
import app.core.AccountToggleModel
import app.core.WatchlistsProvider
import app.core.WatchlistViewModelContract
import app.core.ConfigHolder2
import app.core.EditModePresenter
import app.core.ExchangeProvider
import app.core.HasRateSource
import app.core.HasWatchlistObservables
import app.core.MiniChartRepository
import app.core.OrderDataProvider
import app.core.AccountData
import app.core.FlowMapper
import app.core.SessionState
import app.core.StatefulViewModel
import app.core.WatchlistEditExchange
import app.core.WatchlistStatusExchange
import app.core.ToolbarWatchlistViewModel
import app.core.ItemsSource2
import app.core.WatchlistDependencies
import app.core.WatchlistEditViewModel
import app.core.WatchlistsLoader
import app.core.WatchlistsRepository
import app.core.requireValues

class FullWatchlistScope(init: InitialData, private val resourcesProvider: () -> Resources) : ExchangeProvider by
    init.hasClientModel, OrderDataProvider by init.hasSelectedAccountModel,
    HasWatchlistObservables by init.hasWatchlistModelObservables, HasRateSource
    by init.hasWatchlistsPreferences, ConfigHolder2 by init.hasWatchlistObservables
{
    // Holds the providers the scope delegates to; only hasWatchlistObservables has a default, so
    // callers must supply the other four.
    data class InitialData(val hasClientModel: ExchangeProvider,
                           val hasSelectedAccountModel: OrderDataProvider,
                           val hasWatchlistModelObservables: HasWatchlistObservables,
                           val hasWatchlistsPreferences: HasRateSource,
                           // Falls back to a config built from the client model
                           val hasWatchlistObservables: ConfigHolder2 = object : ConfigHolder2 {
                               /**
                                * Built at the moment InitialData is constructed without that
                                * argument, from the same client that WatchlistsLoader later uses.
                                */
                               override val config: ItemsSource2 = MiniChartRepository(hasClientModel.client)
                           })

    // Shared navigation target: the bound references to its open* methods below evaluate it, so it
    // exists before any exchange that uses them.
    val model: SessionState by lazy {
        WatchlistEditViewModel(config.optionalFlow)
    }

    private val fullWatchlistModel by lazy {
        WatchlistDependencies(allWatchlistsModel, config, watchlistObservables, resourcesProvider())
    }

    // Loader and repository form the all-watchlists data chain, with the repository adding the
    // rate source; fullWatchlistModel is their only consumer here.
    private val allWatchlistsApi: WatchlistsProvider by lazy { WatchlistsLoader(client) }
    private val allWatchlistsModel: WatchlistViewModelContract by lazy { WatchlistsRepository(allWatchlistsApi,

        rateSource) }
    private val selectedAccountToolbarExchange: StatefulViewModel by lazy {
        // Order-data states pass through requireValues and MAPPER_1, then each element is cast to
        // AccountData for the toggle.
        AccountToggleModel(getOrderData().states.requireValues().map(FlowMapper.MAPPER_1).cast(AccountData::class.java), model::openAccountDetails)
    }
    private val toolbarExchange: WatchlistEditExchange by lazy {
        EditModePresenter(selectedAccountToolbarExchange, model::openEditWatchlist)
    }
    val watchlistExchange: WatchlistStatusExchange by lazy {
        // Creating this builds toolbarExchange and fullWatchlistModel first, and with them the
        // rest of the lazy chain.
        ToolbarWatchlistViewModel(toolbarExchange, fullWatchlistModel, model::openAddInstrument, model::openInstrumentDetails, model::openAllWatchlists)
    }
}
