/*
 * Fragment factory for the all-watchlists screen. The view pager fragment is built with the
 * exchange taken from the coordinator's flow scope. A NavHostFragment is created for that class's
 * name. Any other name throws IllegalFragmentInstantiateException, which names the requested class
 * and the expected classes.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment

class WatchlistFragmentFactory(
    val fragmentClass: Class<*>,
    val coordinator: AllWatchlistsCoordinator
) : SingleFragmentFactory2<AllWatchlistsViewPagerFragment>() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            // The pager class check runs before the NavHostFragment comparison.
            ClassNameChecks.isClassNamed(
                classLoader,
                "classLoader",
                className,
                "className",
                AllWatchlistsViewPagerFragment::class.java,
                className
            ) -> AllWatchlistsViewPagerFragment(
                coordinator.flowScope.allWatchlistsViewPagerExchange
            )

            // NavHostFragment is matched by exact class name, so a subclass of it reaches the else
            // branch and throws.
            className == NavHostFragment::class.java.name -> {
                NavHostFragment()
            }

            else -> throw IllegalFragmentInstantiateException(className, fragmentClass, AllWatchlistsViewPagerFragment::class.java)
        }
    }
}
