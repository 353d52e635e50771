/*
 * Coordinator fragment whose navigation graph hosts a full login form, a single-fingerprint dialog
 * and an indication fragment. In onStart it subscribes to two streams from the scope's model. The
 * mapped state is observed on the main thread and passed to CoordinatorStateConsumer. Model events
 * are mapped to LoginState and forwarded to coordinatorTransition. Both subscriptions are tied to
 * the view lifecycle through disposeOnStop.
 */
package com.fenvetro.dxmarket.client.ui.autorized

import androidx.activity.OnBackPressedCallback
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.fingerprint.EnterFingerprintSingleDialog
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment
import app.core.BackPressHandler
import app.core.AuthFragmentFactory
import app.core.CoordinatorStateConsumer
import app.core.CoordinatorTransition
import app.core.LoginController
import app.core.LoginMappers
import app.core.TripleFragmentFactory
import app.core.TripleFragmentFactory2
import io.reactivex.android.schedulers.AndroidSchedulers

typealias SharedFragmentFactory =
        TripleFragmentFactory2<FullLoginFormFragment, EnterFingerprintSingleDialog, DefaultIndicationFragment>

class EnterSingleFingerprintWithLoginCoordinator(
    initialData: EnterSingleFingerprintWithLoginScope.InitialData,
    private val coordinatorTransition: CoordinatorTransition<EnterSingleFingerprintWithLoginCoordinator.LoginState>
) : TripleFragmentFactory<
        FullLoginFormFragment,
        EnterFingerprintSingleDialog,
        DefaultIndicationFragment
        >() {

    override val navGraph = createNavGraphLazy(R.navigation.enter_single_fingerprint_with_login)
    private val backHandler: Lazy<OnBackPressedCallback> = lazy {
        // Built lazily so navController is read on first use; getActivity is passed as a function
        // reference, so the activity is looked up when the handler calls it rather than at
        // creation.
        BackPressHandler(navController, this::getActivity, 0)
    }
    override val fragmentFactory: Lazy<SharedFragmentFactory> = lazy {
        // this::class.java passes the runtime class of this coordinator, together with the
        // coordinator itself, to the factory.
        AuthFragmentFactory(this::class.java, this)
    }

    // The scope is created once, when the coordinator is constructed, from the supplied initial
    // data, and outlives each start/stop cycle.
    val scope = EnterSingleFingerprintWithLoginScope(initialData)

    override val backPressCallback: Lazy<OnBackPressedCallback>
        get() = backHandler

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, so both subscriptions go through disposeOnStop with
        // the view lifecycle rather than accumulating.
        scope.model.state.map(LoginMappers.stateMapper).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CoordinatorStateConsumer(this)
        ).disposeOnStop(viewLifecycleOwner.lifecycle)

        // Unlike the state stream, events are not moved to the main thread, so
        // coordinatorTransition runs on whichever thread the model emits on.
        scope.model.events().map(LoginMappers.loginStateMapper).subscribe(
            coordinatorTransition::invoke
        ).disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    // Sealed with a single subtype, so a when over LoginState needs only the LoggedIn branch to be
    // exhaustive.
    sealed class LoginState {
        data class LoggedIn(val client: LoginController) : LoginState()
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
