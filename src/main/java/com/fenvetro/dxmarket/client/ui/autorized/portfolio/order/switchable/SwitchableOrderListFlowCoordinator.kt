package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.AlertState
import app.core.BackPressCallback2
import app.core.FlowResult
import app.core.FourFragmentAdapter
import app.core.MultiFragmentFactory
import app.core.Transition
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.EmptyPortfolioPageFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net.NetOrderListFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.OrderListFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Flow coordinator for switchable order list.
 */
class SwitchableOrderListFlowCoordinator(
    initialData: SwitchableOrderListFlowScope.InitialData,
    private val closeTransition: Transition<FlowResult.Close>
) : FourFragmentAdapter<NetOrderListFragment, OrderListFragment, EmptyPortfolioPageFragment, OrderCancelConfirmationDialog>() {

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.switchable_order_list_flow)
    override val backPressCallback: Lazy<OnBackPressedCallback> = lazy { BackPressCallback2() }
    override val fragmentFactory: Lazy<MultiFragmentFactory<NetOrderListFragment, OrderListFragment, EmptyPortfolioPageFragment, OrderCancelConfirmationDialog>> =
        createFragmentFactory(this)

    /**
     * One scope per coordinator, so the net and single lists share one store and one close
     * exchange.
     */
    val scope = SwitchableOrderListFlowScope(initialData)

    override fun onStart() {
        // Both subscriptions are made again on every start and dropped on stop, so they never pile
        // up across restarts.
        super.onStart()
        // Alerts are delivered on the main thread because onAlert drives the UI.
        scope.model.state.map(AlertState::alert).observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAlert).disposeOnStop(viewLifecycleOwner.lifecycle)
        // Any event from the model closes the flow, whatever it carries.
        scope.model.observeEvents().subscribe { closeTransition() }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
