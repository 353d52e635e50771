/*
 * Hosts the portfolio navigation graph in a nav host fragment and creates every child fragment
 * through a custom FragmentFactory that takes its dependencies from a PortfolioFlowScope. The
 * factory is installed on the child fragment manager before super.onCreate, so fragments restored
 * from saved state are also built through it. While the fragment is started, the scope model's
 * state stream is mapped to navigation directions and handled on the main thread. That
 * subscription is disposed on stop. Back presses go to a handler built from a close-app
 * confirmation action.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavGraph
import app.core.ActionConsumer
import app.core.BaseNavHostFragment
import app.core.FlowMapper
import app.core.NavigationDirection
import app.core.bindNavController
import com.taldalin.dx.R
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.AccountBalancesFragment
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createCloseAppBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.account.SelectedAccountDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.PortfolioSlidePagerFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowCoordinator
import io.reactivex.android.schedulers.AndroidSchedulers

class PortfolioFlowCoordinator(initialData: PortfolioFlowScope.InitialData) : BaseNavHostFragment() {

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.portfolio_flow)

    override val backPressCallback: Lazy<OnBackPressedCallback> = createCloseAppBackHandler(
            ActionOnlyNavDirections(R.id.open_close_app_confirmation)
    )

    /**
     * Maps a class name to a constructor call so fragments with constructor parameters can be
     * recreated. Any class name not listed falls through to the default factory, which needs a
     * no-argument constructor. The branches read scope, which is declared below. This works
     * because instantiate only runs after the coordinator is fully constructed.
     */
    private val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            PortfolioSlidePagerFragment::class.java.name -> {
                PortfolioSlidePagerFragment(exchange = scope.slidePagerExchange)
            }
            SelectedAccountDetailsFragment::class.java.name -> {
                // The value is read anew each time this fragment is instantiated, not when the
                // coordinator is created.
                SelectedAccountDetailsFragment(scope.accountCardsExchange.value)
            }
            CloseAppConfirmation::class.java.name -> {
                CloseAppConfirmation()
            }
            PositionsFlowCoordinator::class.java.name -> {
                // The positions and orders coordinators each get two objects derived from the same
                // slide pager exchange: one as initial data and one as the close transition.
                PositionsFlowCoordinator(
                        initialData = scope.slidePagerExchange.positionsAccountCardsExchange(),
                        closeTransition = scope.slidePagerExchange.positionDetailsIntentExchange()
                )
            }
            PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                // Scope fills every role in InitialData because it implements each of those
                // interfaces. Closing the flow navigates up in this coordinator's nav controller.
                PositionDetailsFlowCoordinatorImpl(
                        initialData = PositionDetailsFlowScope.InitialData(
                                hasClient = scope,
                                context = scope,
                                hasPositionsObservables = scope
                        ),
                        closeFlow = { navController.navigateUp() }
                )
            }
            NetPositionDetailsFlowCoordinator::class.java.name -> {
                NetPositionDetailsFlowCoordinator(
                        initialData = NetPositionDetailsFlowScope.InitialData(
                                hasClient = scope,
                                hasContext = scope,
                                hasPositionsObservables = scope
                        ),
                        closeNetPositionFlow = { navController.navigateUp() }
                )
            }
            OrdersFlowCoordinator::class.java.name -> {
                OrdersFlowCoordinator(
                        initialData = scope.slidePagerExchange.ordersAccountCardsExchange(),
                        closeTransition = scope.slidePagerExchange.orderDetailsIntentExchange()
                )
            }
            OrderDetailsFlowCoordinatorImpl::class.java.name -> {
                OrderDetailsFlowCoordinatorImpl(
                        initialData = OrderDetailsFlowScope.InitialData(
                                hasOrderData = scope,
                                hasContext = scope,
                                hasClient = scope
                        ),
                        closeOrderDetailsFlow = { navController.navigateUp() }
                )
            }
            AccountBalancesFragment::class.java.name -> {
                AccountBalancesFragment()
            }
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * Reading resources is deferred through a lambda. Fragment resources require an attached
     * context, which is not available while the constructor runs.
     */
    private val scope = PortfolioFlowScope(
            initialData = initialData,
            resourcesProvider = { resources }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because super.onCreate can restore child fragments, and those
        // must be created by this factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after the view exists, so viewLifecycleOwner is available here. cast
        // signals a ClassCastException error if a mapped item is not a NavigationDirection.
        scope.model
            .getState()
            .map(FlowMapper.MAPPER_0).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this))
            .disposeOnStop(this.viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, before onStart subscribes to navigation actions.
        bindNavController()
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
