/*
 * Creates the fragments of the switchable order list by class name and wires each to exchanges
 * held in the flow coordinator's scope. Any class name not handled here throws
 * IllegalFragmentInstantiateException carrying fragmentClass and the four handled classes.
 */
package app.core

import androidx.fragment.app.Fragment

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.EmptyPortfolioPageFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.SwitchableOrderListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net.NetOrderListFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.OrderListFragment

class SwitchableOrderListFragmentFactory(
    val fragmentClass: Class<*>,
    val flowCoordinator: SwitchableOrderListFlowCoordinator
) : MultiFragmentFactory<
    NetOrderListFragment,
    OrderListFragment,
    EmptyPortfolioPageFragment,
    OrderCancelConfirmationDialog
    >() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            // The net list and the empty page share the scope's single portfolioToolbarExchange.
            NetOrderListFragment::class.java.name ->
                NetOrderListFragment(
                    flowCoordinator.scope.netOrderListExchange,
                    flowCoordinator.scope.portfolioToolbarExchange
                )
            OrderListFragment::class.java.name ->
                OrderListFragment(
                    flowCoordinator.scope.orderListExchange
                )
            // Besides the toolbar exchange, the empty page gets the R.string.empty_orders resource
            // id.
            EmptyPortfolioPageFragment::class.java.name ->
                EmptyPortfolioPageFragment(
                    R.string.empty_orders,
                    flowCoordinator.scope.portfolioToolbarExchange
                )
            OrderCancelConfirmationDialog::class.java.name ->
                OrderCancelConfirmationDialog(
                    flowCoordinator.scope.closeConfirmationExchange
                )
            else -> throw IllegalFragmentInstantiateException(
                className, fragmentClass,
                NetOrderListFragment::class.java,
                OrderListFragment::class.java,
                EmptyPortfolioPageFragment::class.java,
                OrderCancelConfirmationDialog::class.java
            )
        }
}
