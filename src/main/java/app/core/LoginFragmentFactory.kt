/*
 * Creates the three fragments of the login flow from their class names, wiring each one to the
 * flow coordinator instead of relying on a no-argument constructor. The full login form gets the
 * scope's exchange, and the indication screen comes from the coordinator's extension function.
 * Signup receives the app info, the settings and a listener built around the coordinator.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment
import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment

class LoginFragmentFactory(
    val fragmentClass: Class<*>,
    val coordinator: LoginFlowCoordinator,
) : TripleFragmentFactory2<FullLoginFormFragment, DefaultIndicationFragment, SignupFragment>() {
    /**
     * Matching uses the exact fully qualified class name. Each call returns a new fragment
     * instance and reads coordinator.scope again, so recreated fragments get their dependencies
     * from the scope as it is at that moment.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            className == FullLoginFormFragment::class.java.name -> {
                FullLoginFormFragment(coordinator.scope.fullLoginFormExchange)
            }
            className == DefaultIndicationFragment::class.java.name -> {
                coordinator.createIndicationFragment()
            }
            className == SignupFragment::class.java.name -> {
                SignupFragment(
                    coordinator.scope.getAppInfo(),
                    coordinator.scope.settings2,
                    LoginFlowCoordinator.SignupListener(coordinator)
                )
            }
            else ->
                throw IllegalFragmentInstantiateException(
                    className,
                    fragmentClass,
                    FullLoginFormFragment::class.java,
                    DefaultIndicationFragment::class.java,
                    SignupFragment::class.java
                )
        }
}
