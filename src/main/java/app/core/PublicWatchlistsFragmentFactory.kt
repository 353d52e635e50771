/*
 * Creates the two fragments of the public watchlists flow by class name. The indication fragment
 * comes from the flow coordinator. The PublicWatchlistsFragment receives the exchange held by the
 * flow scope. Any other class name throws an exception that lists the requested name,
 * fragmentClass and both supported classes.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class PublicWatchlistsFragmentFactory(
  val fragmentClass: Class<*>,
  val flowScope: WatchlistsFlowCoordinator
) : TypedFragmentFactory<DefaultIndicationFragment, PublicWatchlistsFragment>() {
  override fun instantiate(loader: ClassLoader, className: String): Fragment = when (className) {
    DefaultIndicationFragment::class.java.name -> flowScope.createIndicationFragment()
    // The cast requires flowScope.scope to be a PublicWatchlistsFlowScope; any other scope fails
    // with ClassCastException.
    PublicWatchlistsFragment::class.java.name -> PublicWatchlistsFragment((flowScope.scope as PublicWatchlistsFlowScope).publicWatchlistsExchange)
    else -> throw IllegalFragmentInstantiateException(
      className,
      fragmentClass,
      DefaultIndicationFragment::class.java,
      PublicWatchlistsFragment::class.java
    )
  }

}
