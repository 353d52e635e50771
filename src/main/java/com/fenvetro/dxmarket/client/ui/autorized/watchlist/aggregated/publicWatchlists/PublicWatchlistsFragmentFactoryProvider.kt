/*
 * Acts as a function that builds a new PublicWatchlistsFragmentFactory on every call, from the
 * coordinator's runtime class and the coordinator itself.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists

import app.core.FragmentPairSource
import app.core.PublicWatchlistsFragmentFactory
import app.core.WatchlistsFlowCoordinator

class PublicWatchlistsFragmentFactoryProvider(
    private val owner: WatchlistsFlowCoordinator,
    private val arguments: FragmentPairSource<*, *>
) : () -> PublicWatchlistsFragmentFactory {

    override fun invoke(): PublicWatchlistsFragmentFactory {
        return PublicWatchlistsFragmentFactory(owner.javaClass, owner)
    }
}
