/*
 * One coordinator class serves both the private and the public watchlists flow. The constructor
 * picks the flow by setting variant together with the matching navigation graph and scope. onStart
 * branches on variant, casts scope to the matching scope type, maps that model's state and
 * subscribes to it on the main thread. variant and scope are only set together, so the cast in
 * onStart matches the constructor that ran.
 */
package app.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.Coordinator
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createFragmentFactory
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.android.schedulers.AndroidSchedulers

class WatchlistsFlowCoordinator :
    Coordinator<DefaultIndicationFragment, Fragment> {

    // 0 for the private watchlists flow, 1 for the public one
    val variant: Int
    /**
     * The graph, fragment factory and back handler are lazy, so none is created until first used.
     */
    override val navGraph: Lazy<NavGraph>
    override val fragmentFactory: Lazy<TypedFragmentFactory<DefaultIndicationFragment, Fragment>>
    override val backPressCallback: Lazy<OnBackPressedCallback>
    /**
     * Typed as Any because it holds either scope type; onStart must cast it according to variant.
     */
    val scope: Any

    /**
     * Private flow: variant 0, the private navigation graph and a private scope built from
     * initialData.
     */
    constructor(initialData: PrivateWatchlistsFlowScope.InitialData) : super() {
        variant = 0
        navGraph = this.createNavGraphLazy(R.navigation.private_watchlists_flow)
        fragmentFactory = createFragmentFactory()
        backPressCallback = this.createDefaultBackHandler()
        scope = PrivateWatchlistsFlowScope(initialData)
    }

    /**
     * Public flow: variant 1, the public navigation graph and a public scope built from
     * initialData.
     */
    constructor(initialData: PublicWatchlistsFlowScope.InitialData) : super() {
        variant = 1
        navGraph = this.createNavGraphLazy(R.navigation.public_watchlists_flow)
        fragmentFactory = createFragmentFactory()
        backPressCallback = this.createDefaultBackHandler()
        scope = PublicWatchlistsFlowScope(initialData)
    }

    override fun onStart() {
        when (variant) {
            0 -> {
                // The parent onStart runs before the subscription is made, in both branches.
                super.onStart()
                val state = (scope as PrivateWatchlistsFlowScope).model.value.state
                // Maps the private model's state and delivers the results on the Android main
                // thread.
                ObservableMap(state, WatchlistStateMappers.PRIVATE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        StateConsumer(this),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                    .disposeOnStop(viewLifecycleOwner.lifecycle)
            }
            else -> {
                super.onStart()
                // Same as the private branch, but it reads the public scope, uses the public
                // mapper and passes an extra null to StateConsumer.
                val state = (scope as PublicWatchlistsFlowScope).model.value.state
                ObservableMap(state, WatchlistStateMappers.PUBLIC)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        StateConsumer(this, null),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                    .disposeOnStop(viewLifecycleOwner.lifecycle)
            }
        }
    }
}
