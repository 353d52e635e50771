/*
 * Coordinates the switchable order list flow across four screens: the net list, the single list,
 * an empty page and a cancel-confirmation dialog. The navigation graph, back-press callback and
 * fragment factory are created lazily, while the scope is built at construction from the initial
 * data. While started, the scope model's state is mapped to navigation directions and handed to a
 * consumer that drives this coordinator. Model events are passed to closeTransition, and both
 * subscriptions are tied to stop through disposeOnStop.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.DefaultBackPressCallback
import app.core.CoordinatorStateConsumer
import app.core.FourFragmentAdapter
import app.core.MultiFragmentFactory
import app.core.OrderDetailsStore
import app.core.FlowMapper
import app.core.NavigationDirection
import app.core.SwitchableOrderListFragmentFactory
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
    private val closeTransition: (OrderDetailsStore.OrderDetails) -> Unit
) : FourFragmentAdapter<NetOrderListFragment, OrderListFragment, EmptyPortfolioPageFragment, OrderCancelConfirmationDialog>() {

    /**
     * Inflated from the flow's navigation resource only on first access.
     */
    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.switchable_order_list_flow)
    override val backPressCallback: Lazy<OnBackPressedCallback> = lazy { DefaultBackPressCallback() }
    /**
     * The factory is given this coordinator's class and the coordinator itself.
     */
    override val fragmentFactory: Lazy<MultiFragmentFactory<NetOrderListFragment, OrderListFragment, EmptyPortfolioPageFragment, OrderCancelConfirmationDialog>> =
        lazy { SwitchableOrderListFragmentFactory(javaClass, this) }

    val scope = SwitchableOrderListFlowScope(initialData)

    /**
     * Both subscriptions are made anew on every start. The mapped state must be a
     * NavigationDirection, because cast errors the stream with a ClassCastException otherwise.
     */
    override fun onStart() {
        super.onStart()
        // Screens are shown on the main thread because navigation drives the UI.
        scope.model.state.map(FlowMapper.MAPPER_8).cast(NavigationDirection::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CoordinatorStateConsumer(this)).disposeOnStop(viewLifecycleOwner.lifecycle)
        // Every order the user opens goes out through closeTransition.
        scope.model.observeEvents().subscribe { closeTransition(it) }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
