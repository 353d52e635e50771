/*
 * Builds the presenter for the all-watchlists pager from one lazily created watchlists repository,
 * backed by a client loader and the sorting controller. The presenter and the private and public
 * child scopes all share that repository. Three provider interfaces are delegated to InitialData,
 * and this scope passes itself to fill them for the children.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import app.core.AllWatchlistsContract
import app.core.AllWatchlistsPresenter
import app.core.DataSourceProvider
import app.core.ExchangeProvider
import app.core.HasRateSource
import app.core.HasWatchlistObservables
import app.core.WatchlistSortingController
import app.core.WatchlistViewModelContract
import app.core.WatchlistsLoader
import app.core.WatchlistsRepository
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode

class AllWatchlistsFlowScope(initialData: InitialData) : ExchangeProvider by initialData.hasClientModel,
    DataSourceProvider by initialData.hasWatchlistModelActions,
    HasWatchlistObservables by initialData.hasWatchlistModelObservables,
    HasRateSource {
    data class InitialData(
        val hasClientModel: ExchangeProvider,
        val hasWatchlistModelActions: DataSourceProvider,
        val hasWatchlistModelObservables: HasWatchlistObservables,
        val hasWatchlistsPreferences: HasRateSource,
        val openEdit: (EditMode) -> Unit,
    )

    /**
     * Forwarded on every read rather than cached, so it follows whatever the preferences object
     * returns.
     */
    override val rateSource: WatchlistSortingController
        get() = watchlistsPreferences.rateSource

    private val allWatchlistsModel: WatchlistViewModelContract by lazy {
        WatchlistsRepository(allWatchlistsApi, rateSource)
    }

    private val allWatchlistsApi by lazy { WatchlistsLoader(client) }

    val allWatchlistsViewPagerExchange: AllWatchlistsContract by lazy {
        // Only the private child receives openEdit, while both children and the presenter get the
        // same repository instance.
        AllWatchlistsPresenter(
            PrivateWatchlistsFlowScope.InitialData(
                this, this, this,
                allWatchlistsModel, initialData.openEdit
            ),
            PublicWatchlistsFlowScope.InitialData(
                this, this, this,
                allWatchlistsModel
            ),
            allWatchlistsModel
        )
    }

    /**
     * Initialized after the lazy members above, which works because rateSource is only read inside
     * lazy blocks that run after construction.
     */
    private val watchlistsPreferences = initialData.hasWatchlistsPreferences
}
