/*
 * Fragment factory that builds the indication fragment and the private watchlists fragment from
 * the flow coordinator, and rejects every other class name.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class WatchlistFragmentFactory2(
    private val fragmentClass: Class<*>,
    private val flowScope: WatchlistsFlowCoordinator
) : TypedFragmentFactory<DefaultIndicationFragment, PrivateWatchlistsFragment>() {
    /**
     * Class names are compared in full against the two supported classes, and each call builds a
     * new fragment instance.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when {
        className == DefaultIndicationFragment::class.java.name -> {
            flowScope.createIndicationFragment()
        }

        className == PrivateWatchlistsFragment::class.java.name -> {
            // The cast requires the coordinator's scope to be a PrivateWatchlistsFlowScope. Any
            // other scope throws ClassCastException here instead of reaching the exception below.
            // The fragment gets the exchange value as it is at the time of the call.
            val exchange = (flowScope.scope as PrivateWatchlistsFlowScope).exchange
            PrivateWatchlistsFragment(exchange.value)
        }

        else -> {
            // The exception carries the requested name, the factory's fragment class and the two
            // supported classes.
            throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                DefaultIndicationFragment::class.java,
                PrivateWatchlistsFragment::class.java
            )
        }
    }
}
