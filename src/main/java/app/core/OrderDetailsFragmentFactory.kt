/*
 * Builds the fragments of the order-details flow by class name, passing each the objects it needs
 * from the flow coordinator and its scope. These fragments take constructor arguments, so every
 * supported class gets its own constructor call here. Any other name throws
 * IllegalFragmentInstantiateException with the context class and the four supported classes.
 */
package app.core

import androidx.fragment.app.Fragment

import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment

class OrderDetailsFragmentFactory(
    val contextClass: Class<*>,
    val flowCoordinator: OrderDetailsFlowCoordinatorImpl
) : MultiFragmentFactory<SingleOrderDetailsFragment, OcoOrderDetailsFragment, EditOrderFragment, DefaultIndicationFragment>() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            // Scope members are read on every call, so a fragment that is created again gets
            // whatever the scope holds at that moment.
            SingleOrderDetailsFragment::class.java.name -> SingleOrderDetailsFragment(
                flowCoordinator.scope.singleOrderDetailsExchange
            )
            OcoOrderDetailsFragment::class.java.name -> OcoOrderDetailsFragment(
                flowCoordinator.scope.ocoOrderDetailsExchange
            )
            EditOrderFragment::class.java.name -> EditOrderFragment(
                flowCoordinator.scope.orderEditorDataHolder,
                flowCoordinator.scope.accountModelDataHolder,
                flowCoordinator.closeOrderDetailsFlow
            )
            // The indication fragment comes from the coordinator's createIndicationFragment
            // extension, not from a constructor.
            DefaultIndicationFragment::class.java.name -> flowCoordinator.createIndicationFragment()
            else -> throw IllegalFragmentInstantiateException(
                className, contextClass,
                SingleOrderDetailsFragment::class.java,
                OcoOrderDetailsFragment::class.java,
                EditOrderFragment::class.java,
                DefaultIndicationFragment::class.java
            )
        }
}
