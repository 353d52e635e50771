/*
 * Hosts the watchlist navigation graph and creates its child fragments through a custom
 * FragmentFactory. That factory passes the single WatchlistFlowScope into each child's
 * constructor. The factory has to be installed before super.onCreate so that fragments restored
 * from saved state also get their dependencies. On each start, the model state is mapped to
 * navigation directions and passed to StateConsumer until the view stops. The scope's rateSource
 * is cleared on destroy.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.ActionOnlyNavDirections
import app.core.ActionConsumer2
import app.core.BaseNavHostFragment
import core.SessionState
import app.core.SwitchingAdapter
import app.core.NavigationDirection
import app.core.StateConsumer
import app.core.bindNavController
import com.taldalin.dx.R
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.AccountBalancesFragment
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createCloseAppBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.account.SelectedAccountDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.AllWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowScope
import io.reactivex.android.schedulers.AndroidSchedulers

class WatchlistFlowCoordinator(initialData: WatchlistFlowScope.InitialData) : BaseNavHostFragment() {

    override val navGraph = createNavGraphLazy(R.navigation.watchlist_flow)
    /**
     * Back presses go through createCloseAppBackHandler, given the action that opens the close-app
     * confirmation destination.
     */
    override val backPressCallback = createCloseAppBackHandler(
        ActionOnlyNavDirections(R.id.open_close_app_confirmation)
    )

    /**
     * One scope per coordinator instance, shared by all child fragments; the same object fills
     * several InitialData slots because it implements each required role.
     */
    val scope = WatchlistFlowScope(initialData)
    val fragmentFactory: FragmentFactory = object : FragmentFactory() {
        // Fragments are matched by fully qualified class name. Names not listed here fall through
        // to the default factory, which needs a no-argument constructor.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when {
                className == AccountBalancesFragment::class.java.name ->
                    AccountBalancesFragment()
                // Session actions from the full watchlist are routed to scope.model, with each
                // SessionState.Action kind mapped to exactly one model call.
                className == FullWatchlistCoordinator::class.java.name -> FullWatchlistCoordinator(
                    FullWatchlistScope.InitialData(scope, scope, scope, scope),
                    ActionConsumer2 {
                        when (it) {
                            is SessionState.Action.SetEditMode -> {
                                scope.model.setEditMode(it.editMode)
                            }
                            SessionState.Action.Cancel -> {
                                scope.model.onCancel()
                            }
                            SessionState.Action.Confirm -> {
                                scope.model.onConfirm()
                            }
                            SessionState.Action.Close -> {
                                scope.model.onClose()
                            }
                            is SessionState.Action.NameChanged -> {
                                scope.model.onNameChanged(it.name)
                            }
                        }
                    }
                )
                className == AddInstrumentFragment::class.java.name ->
                    AddInstrumentFragment(scope.addInstrumentExchange.value)
                className == EditWatchlistFlowCoordinator::class.java.name ->
                    EditWatchlistFlowCoordinator(
                    EditWatchlistFlowScope.InitialData(scope, scope, scope)
                )
                // The trading screen's close callback navigates up on this coordinator's own
                // navController, returning to the previous watchlist destination.
                className == TradingScreenFlowCoordinator::class.java.name ->
                    TradingScreenFlowCoordinator(
                        TradingScreenFlowScope.InitialData(
                            scope, scope, scope, scope
                        )
                    ) {
                        navController.navigateUp()
                    }
                className == SelectedAccountDetailsFragment::class.java.name ->
                    SelectedAccountDetailsFragment(scope.accountCardsExchange.value)
                // The bound reference scope.model::setEditMode lets this coordinator change edit
                // mode on the same model that the full watchlist's SetEditMode action uses.
                className == AllWatchlistsCoordinator::class.java.name ->
                    AllWatchlistsCoordinator(
                        AllWatchlistsFlowScope.InitialData(
                            scope, scope, scope, scope,
                            scope.model::setEditMode
                        )
                    )
                className == CloseAppConfirmation::class.java.name -> CloseAppConfirmation()
                else -> super.instantiate(classLoader, className)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // During super.onCreate the child fragment manager recreates saved fragments, and those
        // would use the default factory if it were assigned afterwards.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the scope's rate source only after the base class has finished its own teardown.
        scope.rateSource.clear()
    }

    override fun onStart() {
        super.onStart()
        // The cast makes the stream end with a ClassCastException error if SwitchingAdapter emits
        // anything that is not a NavigationDirection. Disposing on view stop prevents a second
        // subscription piling up on the next onStart.
        scope.model.state.map(SwitchingAdapter(this)).cast(NavigationDirection::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this)).disposeOnStop(viewLifecycleOwner.lifecycle)
        // Called after the state subscription has been set up in this start.
        bindNavController()
    }
}
