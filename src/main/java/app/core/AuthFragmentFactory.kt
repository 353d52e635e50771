/*
 * Builds the three fragments of the login-with-fingerprint flow by class name and hands each its
 * dependency from the coordinator: the login form gets the scope's form exchange, the fingerprint
 * dialog gets the scope's view model, and the coordinator itself creates the indication fragment.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator
import com.fenvetro.dxmarket.client.ui.fingerprint.EnterFingerprintSingleDialog
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment

class AuthFragmentFactory(
        private val fragmentClass: Class<*>,
        private val coordinator: EnterSingleFingerprintWithLoginCoordinator,
        ) : TripleFragmentFactory2<FullLoginFormFragment, EnterFingerprintSingleDialog, DefaultIndicationFragment>() {

    /**
     * Only exact class-name matches are served. Any other name throws, and the exception lists the
     * factory's class and the three supported fragment classes.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            FullLoginFormFragment::class.java.name -> FullLoginFormFragment(coordinator.scope.fullLoginFormExchange)
            EnterFingerprintSingleDialog::class.java.name -> EnterFingerprintSingleDialog(coordinator.scope.enterFingerprintVM)
            DefaultIndicationFragment::class.java.name -> coordinator.createIndicationFragment()
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                FullLoginFormFragment::class.java,
                EnterFingerprintSingleDialog::class.java,
                DefaultIndicationFragment::class.java
            )
        }
    }
}
