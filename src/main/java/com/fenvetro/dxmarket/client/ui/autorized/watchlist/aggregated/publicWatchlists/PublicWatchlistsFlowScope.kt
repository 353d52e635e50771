/*
 * Builds the dependency scope for the public watchlists screen from an InitialData bundle. The
 * three interface properties forward on each read to the matching providers in InitialData. The
 * facade and the presenter are created lazily, and the first read of publicWatchlistsExchange also
 * builds publicWatchlistModel, which reads rateSource, dataSource and watchlistObservables.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import app.core.AllWatchlistsPresenter2
import app.core.OrderRepository
import app.core.DataSourceProvider
import app.core.HasRateSource
import app.core.HasWatchlistObservables
import app.core.LoadingStateProvider
import app.core.WatchlistSortingController
import app.core.UniqueNameGenerator
import app.core.WatchlistFacade
import app.core.WatchlistObservables
import app.core.WatchlistViewModelContract

class PublicWatchlistsFlowScope(
    s: InitialData
) : DataSourceProvider, HasWatchlistObservables, HasRateSource {
    /**
     * Getters rather than stored values, so the private fields declared below are set by the time
     * these are first read.
     */
    override val dataSource: OrderRepository get() = modelActions.dataSource
    override val watchlistObservables: WatchlistObservables get() = modelObservables.watchlistObservables
    override val rateSource: WatchlistSortingController get() = watchlistsPreferences.rateSource
    private val modelActions = s.hasWatchlistModelActions
    private val modelObservables = s.hasWatchlistModelObservables
    private val watchlistsPreferences = s.hasWatchlistsPreferences
    val publicWatchlistsExchange by lazy { WatchlistFacade(publicWatchlistModel, UniqueNameGenerator(), s.allWatchlistsModel) }
    private val publicWatchlistModel by lazy { AllWatchlistsPresenter2(s.allWatchlistsModel, rateSource, dataSource, watchlistObservables) }

    /**
     * Exposes the Lazy itself, so callers reach the provider through model.value, which is created
     * once.
     */
    val model = lazy { LoadingStateProvider(s.allWatchlistsModel) }

    data class InitialData(
        val hasWatchlistModelActions: DataSourceProvider,
        val hasWatchlistModelObservables: HasWatchlistObservables,
        val hasWatchlistsPreferences: HasRateSource,
        val allWatchlistsModel: WatchlistViewModelContract,
    )
}
