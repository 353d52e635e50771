/*
 * Builds a WatchlistFragmentFactory2 from a fragment instance's class and a coordinator; being a
 * function type, it can be passed wherever a factory lambda is expected.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import app.core.FragmentPairSource
import app.core.WatchlistFragmentFactory2
import app.core.WatchlistsFlowCoordinator

class PrivateWatchlistsFlowCoordinatorFragmentFactory(
    val fragment: FragmentPairSource<*, *>,
    val arguments: WatchlistsFlowCoordinator,
) : () -> WatchlistFragmentFactory2 {

    override operator fun invoke(): WatchlistFragmentFactory2 {
        // The bound reference yields the instance's runtime class, not the declared
        // FragmentPairSource type; each invoke returns a new factory.
        val fragmentClass = fragment::class.java
        return WatchlistFragmentFactory2(fragmentClass, arguments)
    }
}
