/*
 * Fragment factory for the switchable order list flow. It builds fragments by class name using an
 * orders flow coordinator. It returns either an indication fragment or a switchable order list
 * coordinator whose dependencies come from that coordinator's scope, and it rejects every other
 * class name.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrderListCoordinatorHandler
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.SwitchableOrderListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.SwitchableOrderListFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

internal class SwitchableOrderFragmentFactory(
    private val fragmentClass: Class<*>,
    private val coordinator: OrdersFlowCoordinator
) : TypedFragmentFactory<DefaultIndicationFragment, SwitchableOrderListFlowCoordinator>() {

    /**
     * FragmentManager calls this with the class name it needs, including when restoring fragments,
     * so each supported class must be matched here by its fully qualified name.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            className == DefaultIndicationFragment::class.java.name -> {
                coordinator.createIndicationFragment()
            }
            className == SwitchableOrderListFlowCoordinator::class.java.name -> {
                // The scope itself supplies the first four dependencies
                val flowScopeData = coordinator.scope.run {
                    SwitchableOrderListFlowScope.InitialData(
                        this,
                        this,
                        this,
                        this,
                        portfolioToolbarExchange
                    )
                }
                // The list handler receives the same coordinator scope that supplied the initial
                // data, so both share one set of dependencies.
                SwitchableOrderListFlowCoordinator(
                    flowScopeData,
                    OrderListCoordinatorHandler(coordinator.scope)
                )
            }
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                DefaultIndicationFragment::class.java,
                SwitchableOrderListFlowCoordinator::class.java
            )
        }
}
