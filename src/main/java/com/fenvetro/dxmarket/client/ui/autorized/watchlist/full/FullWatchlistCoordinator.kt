/*
 * Hosts the full watchlist screen and builds a FullWatchlistScope from the initial data. On each
 * start it turns the model's state into navigation destinations and passes the model's actions to
 * closeTransition. Both subscriptions are tied to the view lifecycle through disposeOnStop and are
 * made again on the next start.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.Coordinator
import app.core.FullWatchlistFragmentFactory
import app.core.Optional
import app.core.TradingHoursStateMapper
import app.core.StateConsumer
import app.core.TypedFragmentFactory
import app.core.showBottomNavigation
import core.SessionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class FullWatchlistCoordinator(
        initialData: FullWatchlistScope.InitialData,
        private val closeTransition: Consumer<SessionState.Action>
): Coordinator<FullWatchlistFragment, DefaultIndicationFragment>() {

    override val fragmentFactory: Lazy<TypedFragmentFactory<FullWatchlistFragment, DefaultIndicationFragment>> = lazy {
        FullWatchlistFragmentFactory(javaClass, this@FullWatchlistCoordinator)
    }
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()

    /**
     * Created together with the coordinator. getResources is passed as a reference and is only
     * called when the scope uses it, which needs the fragment to be attached.
     */
    val scope = FullWatchlistScope(initialData, this::getResources)

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.full_watchlist)

    override fun onStart() {
        super.onStart()
        // startWith comes after the content map, so the initial Optional.None also goes through
        // both mappers, and a destination is produced before the model emits. The mapping runs
        // upstream; only the consumer runs on the main thread.
        scope.model.getState()
                .map { it.content }
                .startWith(Optional.None())
                .map(TradingHoursStateMapper.OPTIONAL_TO_DESTINATION)
                .map(TradingHoursStateMapper.NAV_FROM_INDICATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateConsumer(this))
                .disposeOnStop(viewLifecycleOwner.lifecycle)
        // There is no observeOn here, so closeTransition runs on whichever thread the model emits
        // actions on.
        scope.model.getActionsFlow()
                .subscribe(closeTransition)
                .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so a recreated view shows the bottom navigation again.
        showBottomNavigation()
    }
}
