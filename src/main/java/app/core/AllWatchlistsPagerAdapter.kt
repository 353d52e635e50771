/*
 * A ViewPager2 adapter that builds a new flow coordinator for each page from the scope data it was
 * given; FragmentStateAdapter keeps the pages' saved state.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope

/**
 * The all-watchlists pager: page 0 is the public watchlists flow, page 1 the private one, as the
 * tab titles and the watchlist type's page index have them.
 */
class AllWatchlistsPagerAdapter(
    fragment: Fragment,
    private val privateScope: PrivateWatchlistsFlowScope.InitialData,
    private val publicScope: PublicWatchlistsFlowScope.InitialData
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at two pages; a third tab would also need its own branch in createFragment.
     */
    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gets the private scope.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) WatchlistsFlowCoordinator(publicScope) else WatchlistsFlowCoordinator(privateScope)
}
