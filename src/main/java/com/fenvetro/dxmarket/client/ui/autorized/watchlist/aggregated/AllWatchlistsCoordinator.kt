/*
 * Hosts the all-watchlists view pager as a single fragment, supplying its navigation graph, back
 * handling and fragment factory, and animates its entry with a container transform.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.SingleFragmentFactory
import app.core.WatchlistFragmentFactory
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment
import com.google.android.material.transition.MaterialContainerTransform

class AllWatchlistsCoordinator(initialData: AllWatchlistsFlowScope.InitialData) :
    SingleFragmentFactory<AllWatchlistsViewPagerFragment>() {
    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.all_watchlists_flow)
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()
    override val fragmentFactory = lazy { WatchlistFragmentFactory(javaClass, this) }
    /**
     * Built eagerly with the coordinator, unlike the lazy members above, so one scope lives
     * exactly as long as this coordinator.
     */
    val flowScope = AllWatchlistsFlowScope(initialData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedElementTransition = MaterialContainerTransform().apply {
            duration = 500L
            // A scrim color of 0 is fully transparent, so the content behind is not dimmed during
            // the 500 ms transform.
            scrimColor = 0
            setAllContainerColors(resources.getColor(R.color.popover_bg, null))
        }
        sharedElementEnterTransition = sharedElementTransition
    }
}
