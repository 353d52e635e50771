/*
 * Fragment factory for the full login flow. It ties a login form and two server dialogs to the
 * full login navigation graph and keeps the connection provider it is given in the public exchange
 * property. The factory, graph and back handler are all lazy, so each one is built on first access
 * rather than at construction.
 */
package com.fenvetro.dxmarket.client.ui.login.full

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.ConnectionProvider
import app.core.FragmentFactoryImpl
import app.core.TripleFragmentFactory
import app.core.TripleFragmentFactory2
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment
import com.fenvetro.dxmarket.client.ui.server.ServerInputDialog
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog

class FullLoginFormFragment (val exchange: ConnectionProvider) : TripleFragmentFactory<LoginFormFragment, ServerSelectorDialog, ServerInputDialog>() {
    /**
     * The factory is given this fragment's own runtime class and the fragment itself.
     */
    override val fragmentFactory: Lazy<TripleFragmentFactory2<LoginFormFragment, ServerSelectorDialog, ServerInputDialog>> =
        lazy { FragmentFactoryImpl(this::class.java, this)}

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(
        R.navigation.full_login_navigation
    )

    private val backPressedCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()

    /**
     * Returns the same private Lazy on every read, so only one back handler is ever created.
     */
    override val backPressCallback: Lazy<OnBackPressedCallback>
        get() = backPressedCallback
}
