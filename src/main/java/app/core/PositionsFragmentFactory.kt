/*
 * Builds the fragments of the positions flow by class name when the fragment manager asks for
 * them. The indication fragment comes from the coordinator. The switchable position list
 * coordinator is built from the coordinator's scope and toolbar exchange, together with a consumer
 * that wraps a net-positions event handler for that coordinator. Any other class name throws, and
 * the error lists the two supported classes.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.NetPositionsEventHandler
import io.reactivex.functions.Consumer
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.SwitchablePositionListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.SwitchablePositionListFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class PositionsFragmentFactory(
    private val fragmentClass: Class<*>,
    private val coordinator: PositionsFlowCoordinator
) : TypedFragmentFactory<DefaultIndicationFragment, SwitchablePositionListFlowCoordinator>() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            // Names are compared with fully qualified class names, so a fragment must be requested
            // by exactly that name.
            className == DefaultIndicationFragment::class.java.name -> coordinator.createIndicationFragment()

            // The coordinator's scope fills the first two fields of the initial data, and its
            // toolbar exchange fills the third.
            className == SwitchablePositionListFlowCoordinator::class.java.name -> SwitchablePositionListFlowCoordinator(
                SwitchablePositionListFlowScope.InitialData(
                    coordinator.scope,
                    coordinator.scope,
                    coordinator.scope.toolbarExchange
                ),
                Consumer(NetPositionsEventHandler(coordinator))
            )
            else -> throw IllegalFragmentInstantiateException(
                className, fragmentClass,
                DefaultIndicationFragment::class.java,
                SwitchablePositionListFlowCoordinator::class.java
            )
        }
    }
}
