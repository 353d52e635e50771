/*
 * Creates the quick flow's fragments by matching the requested class name against the three
 * classes it knows. Every dependency comes from the coordinator. The passcode screen gets the
 * scope's view model. The fingerprint screen gets the scope seven times as its initial data, plus
 * a LoggedInHandler over the coordinator. The indication screen is the coordinator's own fragment.
 * Any other name throws an exception that lists the factory's fragment class and the three classes
 * it can make.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginScope
import com.fenvetro.dxmarket.client.ui.autorized.LoggedInHandler
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeFragment

/**
 * Creates the quick flow's three screens with constructor arguments from the coordinator's scope.
 */
class QuickFlowFragmentFactory(
    val fragmentClass: Class<*>,
    val coordinator: QuickFlowCoordinator,
) : TripleFragmentFactory2<EnterPasscodeFragment, EnterSingleFingerprintWithLoginCoordinator, DefaultIndicationFragment>() {

    /**
     * Matching is by fully qualified class name, the form the fragment manager passes when it
     * recreates a fragment; the classLoader is not used.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {
            EnterPasscodeFragment::class.java.name -> EnterPasscodeFragment(coordinator.scope.enterPasscodeVM)
            EnterSingleFingerprintWithLoginCoordinator::class.java.name -> {
                val scope = coordinator.scope
                // The one scope fills all seven parts of the initial data, so it must implement
                // every one of their types.
                EnterSingleFingerprintWithLoginCoordinator(
                    EnterSingleFingerprintWithLoginScope.InitialData(scope, scope, scope, scope, scope, scope, scope),
                    LoggedInHandler(coordinator)
                )
            }
            DefaultIndicationFragment::class.java.name -> coordinator.createIndicationFragment()
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                EnterPasscodeFragment::class.java,
                EnterSingleFingerprintWithLoginCoordinator::class.java,
                DefaultIndicationFragment::class.java
            )
        }
}
