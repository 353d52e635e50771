/*
 * Coordinates the orders navigation flow. It owns an OrdersFlowScope built from the initial data,
 * a nav graph, default back handling and a fragment factory tied to this coordinator. While
 * started, it maps the scope model's state to navigation directions handled on the main thread and
 * forwards order details to closeTransition; both subscriptions end on stop.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.ActionConsumer
import app.core.OrderDetailsStore
import io.reactivex.functions.Consumer
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.Coordinator
import app.core.FlowMapper
import app.core.NavigationDirection
import app.core.SwitchableOrderFragmentFactory
import app.core.TypedFragmentFactory
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.SwitchableOrderListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class OrdersFlowCoordinator(
    initialData: OrdersFlowScope.InitialData,
    private val closeTransition: Consumer<OrderDetailsStore.OrderDetails>
) : Coordinator<DefaultIndicationFragment, SwitchableOrderListFlowCoordinator>() {

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.orders_flow)

    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()

    override val fragmentFactory: Lazy<TypedFragmentFactory<DefaultIndicationFragment, SwitchableOrderListFlowCoordinator>> =
        lazy {
            // Built on first access, the factory receives this coordinator's runtime class and the
            // instance itself.
            SwitchableOrderFragmentFactory(
                this::class.java,
                this
            )
        }

    val scope = OrdersFlowScope(initialData)

    override fun onStart() {
        super.onStart()
        // cast fails the stream if a mapped value is not a NavigationDirection; observeOn makes
        // the consumer run on the main thread whatever thread the model emits on.
        scope.model.state
            .map(FlowMapper.MAPPER_6).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // No observeOn here, so closeTransition runs on whichever thread details emits on.
        scope.model.details
            .subscribe(closeTransition)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
