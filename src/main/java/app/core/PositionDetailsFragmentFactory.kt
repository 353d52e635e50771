/*
 * Creates the three fragments of the position-details flow by comparing the requested class name
 * with the fully qualified names of the flow coordinator, the net position details fragment and
 * the default indication fragment. These match the three type arguments given to
 * TripleFragmentFactory2. Only exact names match, so a subclass name falls through to the error
 * branch. Every call builds a new instance.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

class PositionDetailsFragmentFactory(
    val fragmentClass: Class<*>,
    val coordinator: NetPositionDetailsFlowCoordinator,
    val createNetPositionDetails: () -> NetPositionDetailsFragment
) : TripleFragmentFactory2<PositionDetailsFlowCoordinatorImpl,
        NetPositionDetailsFragment, DefaultIndicationFragment>() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            // The coordinator's scope is passed as all three arguments of InitialData, and
            // closeNetPositionFlow is passed as the second constructor argument.
            className == PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                PositionDetailsFlowCoordinatorImpl(
                    PositionDetailsFlowScope.InitialData(coordinator.scope, coordinator.scope, coordinator.scope),
                    coordinator.closeNetPositionFlow
                )
            }
            className == NetPositionDetailsFragment::class.java.name -> {
                // The holders and callbacks are read from the coordinator's scope at the moment of
                // creation.
                createNetPositionDetails()
            }
            // Delegates to the createIndicationFragment extension on the coordinator.
            className == DefaultIndicationFragment::class.java.name -> {
                coordinator.createIndicationFragment()
            }
            else -> {
                // The exception carries the requested name, fragmentClass and the three supported
                // classes.
                throw IllegalFragmentInstantiateException(
                    className,
                    fragmentClass,
                    PositionDetailsFlowCoordinatorImpl::class.java,
                    NetPositionDetailsFragment::class.java,
                    DefaultIndicationFragment::class.java
                )
            }
        }
    }
}
