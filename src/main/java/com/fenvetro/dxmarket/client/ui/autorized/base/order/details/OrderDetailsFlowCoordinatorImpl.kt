/*
 * Runs the order-details flow as a fragment. It lazily builds an OrderDetailsFlowScope from the
 * fragment arguments and the given InitialData, and on each start subscribes to the scope's order
 * data states. Every state refreshes the editor presenter through the scope, and the first state
 * navigates to the single or OCO details destination. Both subscriptions are disposed on stop
 * through the view lifecycle. The scope initializer calls requireArguments and also fills args, so
 * arguments must be attached before scope is first read.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavGraph
import app.core.FourFragmentAdapter
import app.core.MultiFragmentFactory
import app.core.OrderDetailsFlowArgs
import app.core.OrderDetailsFragmentFactory
import app.core.hideBottomNavigation
import app.core.dx
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import kotlin.LazyThreadSafetyMode

class OrderDetailsFlowCoordinatorImpl(
    initialData: OrderDetailsFlowScope.InitialData,
    val closeOrderDetailsFlow: () -> Unit
) : FourFragmentAdapter<
        SingleOrderDetailsFragment,
        OcoOrderDetailsFragment,
        EditOrderFragment,
        DefaultIndicationFragment>() {
    /**
     * Assigned only inside the scope initializer, so reading it before scope is first accessed
     * throws UninitializedPropertyAccessException; onStart touches scope before the take(1)
     * callback reads args.
     */
    lateinit var args: OrderDetailsFlowArgs

    override val navGraph: Lazy<NavGraph> =
        createNavGraphLazy(R.navigation.order_details_flow)

    override val backPressCallback: Lazy<OnBackPressedCallback> =
        createDefaultBackHandler()

    override val fragmentFactory: Lazy<MultiFragmentFactory<
            SingleOrderDetailsFragment,
            OcoOrderDetailsFragment,
            EditOrderFragment,
            DefaultIndicationFragment>> =
        lazy {
            OrderDetailsFragmentFactory(
                javaClass, this
            )
        }

    /**
     * Initialization is unsynchronized, so first access must come from a single thread, as it does
     * from the lifecycle callbacks here.
     */
    val scope: OrderDetailsFlowScope
            by lazy(LazyThreadSafetyMode.NONE) {
        // This assignment is a side effect of building the scope and is the only place args gets
        // its value.
        args = OrderDetailsFlowArgs.fromBundle(requireArguments())
        OrderDetailsFlowScope(
            initialData = initialData,
            orderId = args.orderId,
            orderGroupId = args.orderGroupId,
            instrumentSymbol = args.instrumentSymbol,
            closeOrderDetail = closeOrderDetailsFlow,
            onOrderModified = ::openModifyScreen,
            resources = resources
        )
    }

    /**
     * Called through the scope after modifyOrder has updated the editor state.
     */
    private fun openModifyScreen() {
        navigateTo(ActionOnlyNavDirections(R.id.open_modify_order).dx)
    }

    override fun onStart() {
        super.onStart()
        // Each state emission only refreshes the presenter; errors go to the default Rx error
        // consumer and do not end the flow.
        scope.getOrderData().states
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { scope.imitateModularUserInteraction() },
                Functions.ERROR_CONSUMER,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ).disposeOnStop(viewLifecycleOwner.lifecycle)
        // Once the order data is there, the details open: the single order's, or the OCO group's
        // when the order has a group id.
        scope.getOrderData().states.take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // onStart runs on every start, so after a stop and restart the flow subscribes
                // again and navigates again on the next first state.
                navigateTo(ActionOnlyNavDirections(if (args.orderGroupId.isEmpty()) R.id.open_single_order_details
                    else R.id.open_oco_order_details).dx)
            }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs right after the view is created, so the bottom navigation is hidden once the flow's
        // view exists.
        hideBottomNavigation()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
