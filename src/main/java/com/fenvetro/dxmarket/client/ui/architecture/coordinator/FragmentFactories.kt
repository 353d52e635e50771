package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import app.core.TypedFragmentFactory
import app.core.WatchlistBaseFragment
import app.core.WatchlistsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowCoordinatorFragmentFactory
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFragmentFactoryProvider
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/**
 * The watchlists flow's fragment factory, built on first use: the private one for variant 0, the
 * public one otherwise.
 */
fun WatchlistsFlowCoordinator.createFragmentFactory(): Lazy<TypedFragmentFactory<DefaultIndicationFragment, WatchlistBaseFragment>> =
    if (variant == 0) lazy(PrivateWatchlistsFlowCoordinatorFragmentFactory(this, this))
    else lazy(PublicWatchlistsFragmentFactoryProvider(this, this))
