/*
 * Builds the watchlist screen's fragments by class name, so that they can receive constructor
 * arguments. instantiate matches the requested name against the two known fragment classes and
 * constructs the matching one. Any other name throws IllegalFragmentInstantiateException, which
 * carries the host fragmentClass and both accepted classes.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.Observable

class FullWatchlistFragmentFactory(
    private val fragmentClass: Class<*>,
    private val coordinator: FullWatchlistCoordinator,
) : TypedFragmentFactory<FullWatchlistFragment, DefaultIndicationFragment>() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            FullWatchlistFragment::class.java.name -> {
                // The content fragment takes the watchlist exchange from the coordinator's scope
                // at the moment it is created.
                FullWatchlistFragment(coordinator.scope.watchlistExchange)
            }
            DefaultIndicationFragment::class.java.name -> {
                // The indication fragment gets a stream that emits IndicationState.Active once and
                // then completes.
                DefaultIndicationFragment(Observable.just(IndicationState.Active))
            }
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                FullWatchlistFragment::class.java,
                DefaultIndicationFragment::class.java
            )
        }
}
