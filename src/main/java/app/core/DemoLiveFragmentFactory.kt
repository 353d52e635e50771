/*
 * Creates fragments by class name for the demo/live screen. DemoLiveFragment gets the login form's
 * environment state, NavHostFragment is built with no arguments, and any other name is rejected.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.login.demolive.DemoLiveFragment
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment

class DemoLiveFragmentFactory(
    private val fragmentClass: Class<*>,
    private val loginFragment: LoginFormFragment
) : SingleFragmentFactory2<DemoLiveFragment>() {

    /**
     * Any other name throws IllegalFragmentInstantiateException with the requested name,
     * fragmentClass and DemoLiveFragment as the expected class.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        // The environment state is read from loginFragment each time this fragment is
        // instantiated.
        DemoLiveFragment::class.java.name -> DemoLiveFragment(loginFragment.loginExchange.environmentState)
        NavHostFragment::class.java.name -> NavHostFragment()
        else -> throw IllegalFragmentInstantiateException(className, fragmentClass, DemoLiveFragment::class.java)
    }
}
