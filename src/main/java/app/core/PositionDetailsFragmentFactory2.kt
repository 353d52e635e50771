/*
 * Builds the fragments of the position details flow with constructor arguments, which the default
 * FragmentFactory cannot supply because it only calls no-argument constructors. The fragment
 * manager passes a class name to instantiate; each known name maps to a constructor fed from the
 * coordinator's scope, and any other name raises an exception that reports fragmentClass together
 * with a list of expected classes.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment

internal class PositionDetailsFragmentFactory2(
    private val fragmentClass: Class<*>,
    private val coordinator: PositionDetailsFlowCoordinatorImpl
) : SixFragmentFactory<
    PositionDetailsFragment,
    PositionCloseByFragment,
    ModifyPositionFragment,
    PositionCloseSelector,
    PositionCloseFragment,
    DefaultIndicationFragment>() {

    /**
     * Matches on exact class names, so a subclass of one of these fragments is not recognised and
     * falls to the else branch.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            className == PositionDetailsFragment::class.java.name ->
                PositionDetailsFragment(coordinator.scope.positionDetailsExchange)
            // PositionCloseByFragment and ModifyPositionFragment both share the coordinator's
            // accountModelDataHolder and closeFlow, each paired with its own data holder.
            className == PositionCloseByFragment::class.java.name ->
                PositionCloseByFragment(
                    coordinator.scope.positionDetailsDataHolder,
                    coordinator.scope.accountModelDataHolder,
                    coordinator.closeFlow
                )
            className == ModifyPositionFragment::class.java.name ->
                ModifyPositionFragment(
                    coordinator.scope.orderEditorDataHolder,
                    coordinator.scope.accountModelDataHolder,
                    coordinator.closeFlow
                )
            className == PositionCloseSelector::class.java.name ->
                PositionCloseSelector(coordinator.scope.positionCloseSelectorExchange)
            className == PositionCloseFragment::class.java.name ->
                PositionCloseFragment(coordinator.scope.positionCloseExchange)
            // The indication fragment comes from the coordinator's createIndicationFragment
            // extension rather than from a constructor call here.
            className == DefaultIndicationFragment::class.java.name ->
                coordinator.createIndicationFragment()
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                *arrayOf(
                    PositionDetailsFragment::class.java,
                    PositionCloseByFragment::class.java,
                    ModifyPositionFragment::class.java,
                    PositionCloseFragment::class.java,
                    DefaultIndicationFragment::class.java
                )
            )
        }
    }
}
