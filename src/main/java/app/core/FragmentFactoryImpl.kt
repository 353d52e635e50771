/*
 * Builds the three child fragments of the full login screen by class name, wiring each one to a
 * different part of the host's exchange.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment
import com.fenvetro.dxmarket.client.ui.login.full.NavigationCallbacks
import com.fenvetro.dxmarket.client.ui.server.ServerInputDialog
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog

/**
 * Creates the login form and the two server dialogs of [FullLoginFormFragment] from its exchange;
 * the form's links and footer navigate through the host fragment.
 */
class FragmentFactoryImpl(
    private val fragmentClass: Class<*>,
    private val host: FullLoginFormFragment,
) : TripleFragmentFactory2<LoginFormFragment, ServerSelectorDialog, ServerInputDialog>() {

    /**
     * Every call builds a new instance and reads host.exchange, so the exchange must be available
     * whenever a fragment is created; any other class name throws, naming the requesting class and
     * the three classes this factory supports.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        LoginFormFragment::class.java.name -> LoginFormFragment(host.exchange.connect(NavigationCallbacks(host)))
        ServerSelectorDialog::class.java.name -> ServerSelectorDialog(host.exchange.getRequestHandler())
        ServerInputDialog::class.java.name -> ServerInputDialog(host.exchange.getStatusSource())
        else -> throw IllegalFragmentInstantiateException(
            className, fragmentClass,
            LoginFormFragment::class.java, ServerSelectorDialog::class.java, ServerInputDialog::class.java
        )
    }
}
