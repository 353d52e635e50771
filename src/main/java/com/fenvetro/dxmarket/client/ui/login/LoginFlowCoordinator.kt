/*
 * Hosts the login flow's form, progress indication and signup pages in a nav graph and moves
 * between them from two streams. The flow model's state picks the page and clears the back stack,
 * while the login model's connect transitions push or pop the indication. Each client the flow
 * model reports is wrapped in LoggedIn and passed to coordinatorTransition. The state subscription
 * lasts until destroy; the other two are made anew on each start and dropped on stop.
 */
package com.fenvetro.dxmarket.client.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment
import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment
import app.core.BackPressHandler
import app.core.LoginController
import app.core.LoginFragmentFactory
import app.core.NavigationDirection
import app.core.TripleFragmentFactory
import app.core.TripleFragmentFactory2
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import app.core.ScopeHolder
import app.core.isConnectStateTransition
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LoginFlowCoordinator(
    private val initialData: LoginScope.InitialData,
    val coordinatorTransition: Consumer<LoginFlowState>,
) : TripleFragmentFactory<
        FullLoginFormFragment,
        DefaultIndicationFragment,
        SignupFragment
        >() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The mapped state is an Int destination id, and it is observed on the main thread because
        // setState drives the nav controller.
        scope.loginFlowModel.state
            .map { it.toState() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setState(it) }
            .disposeOnDestroy(lifecycle)
    }

    override fun onStart() {
        super.onStart()
        initialData.loginModel.state
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isConnectStateTransition }
            .subscribe { setConnectState(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // There is no observeOn here, so coordinatorTransition runs on whatever thread the clients
        // stream emits on.
        val loggedInClients = scope.loginFlowModel.clients
            .map { LoginFlowState.LoggedIn(it) }

        loggedInClients
            .subscribe(coordinatorTransition::accept)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    /**
     * Shows a page of the flow in place of the current one.
     */
    private fun setState(@IdRes destination: Int) {
        // Returning early on the current page avoids re-creating it. Otherwise popUpTo on the
        // graph id, inclusive, clears the back stack, so Back cannot return to the previous page.
        if (navController.currentDestination?.id == destination) return
        navController.navigate(
            destination, null,
            NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
        )
    }

    /**
     * A login in progress covers the form with the indication; when it ends the form comes back.
     */
    private fun setConnectState(state: ScopeHolder.State) {
        // Loading pushes the indication only when it is not already shown, so two Loading states
        // in a row leave one entry. Any other state pops only when the indication is on top.
        val onIndication = navController.currentDestination?.id == R.id.login_indication
        if (state is ScopeHolder.State.Loading) {
            if (!onIndication) navController.navigate(R.id.login_indication)
        } else if (onIndication) {
            navController.popBackStack()
        }
    }

    //region Fragments 
    val scope = LoginScope(initialData)

    override val navGraph = createNavGraphLazy(R.navigation.login_flow_navigation)

    override val fragmentFactory: Lazy<TripleFragmentFactory2<FullLoginFormFragment, DefaultIndicationFragment, SignupFragment>> =
        lazy { LoginFragmentFactory(javaClass, this) }

    // The activity is passed as a lambda, so it is read each time the handler calls it rather than
    // at construction.
    override val backPressCallback = lazy {
        BackPressHandler(navController, { activity }, 1)
    }
    //endregion

    class SignupListener(private val coordinator: LoginFlowCoordinator) : SignupFragment.SignupNavigation {
        override fun onSignupRequested(url: String) {
            // Goes to the login form before opening the URL, so the form is showing when the user
            // comes back from the opened app.
            coordinator.navigateTo(NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(R.id.show_login_form)))
            coordinator.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        override fun onLoginRequested() {
            coordinator.navigateTo(NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(R.id.show_login_form)))
        }
    }

    sealed class LoginFlowState {
        data class LoggedIn(val client: LoginController) : LoginFlowState()
    }
}
