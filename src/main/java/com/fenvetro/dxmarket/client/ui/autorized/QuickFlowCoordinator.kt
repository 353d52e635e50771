/*
 * Coordinates the quick flow, hosting passcode, fingerprint-with-login and indication fragments
 * through its navigation graph. Each onStart subscribes to four streams of the scope's model,
 * observes them on the main thread and disposes each subscription on stop. Session states and
 * errors go to QuickFlowCoordinatorConsumer instances distinguished by 0 and 1. Selected accounts
 * and loading flags are mapped to AuthState and passed to coordinatorTransition, which carries the
 * flow's result outward.
 */
package com.fenvetro.dxmarket.client.ui.autorized

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import io.reactivex.functions.Consumer
import app.core.LoginController
import app.core.QuickFlowCoordinatorConsumer
import app.core.QuickFlowFragmentFactory
import app.core.QuickFlowFunctions
import app.core.TripleFragmentFactory
import app.core.TripleFragmentFactory2
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBlockingBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class QuickFlowCoordinator(
    private val initialData: QuickFlowScope.Dependencies,
    private val coordinatorTransition: Consumer<AuthState>,
) : TripleFragmentFactory<EnterPasscodeFragment, EnterSingleFingerprintWithLoginCoordinator, DefaultIndicationFragment>() {

    sealed class AuthState {
        object LoggedOut : AuthState()
        data class LoggedIn(val client: LoginController) : AuthState()
    }

    /**
     * Created on first access and then kept, so the same scope and model survive stop and restart
     * of this coordinator.
     */
    val scope: QuickFlowScope by lazy { QuickFlowScope(initialData, resources) }
    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.quick_flow_navigation)
    override val backPressCallback: Lazy<OnBackPressedCallback> = createBlockingBackHandler()
    override val fragmentFactory: Lazy<TripleFragmentFactory2<EnterPasscodeFragment, EnterSingleFingerprintWithLoginCoordinator, DefaultIndicationFragment>> = lazy {
        QuickFlowFragmentFactory(this::class.java, this)
    }

    /**
     * Subscriptions are rebuilt on every start, so events emitted while stopped are not delivered
     * to them.
     */
    override fun onStart() {
        super.onStart()
        // On each resubscription the model's initial state value is emitted again.
        // distinctUntilChanged then drops repeated equal states, so the consumer reacts only to
        // real changes.
        scope.quickFlowModel.state.distinctUntilChanged()
            .map(QuickFlowFunctions.SESSION_STATE_MAPPER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuickFlowCoordinatorConsumer(this, 0))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        scope.quickFlowModel.error
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuickFlowCoordinatorConsumer(this, 1))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // A LoginController from login or from selectAccount becomes an AuthState handed to
        // coordinatorTransition.
        scope.quickFlowModel.selectedAccount
            .map(QuickFlowFunctions.CLIENT_TRANSITION)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(coordinatorTransition)
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // isLoading emits only true, once for each refresh call, so this path fires once per
        // refresh.
        scope.quickFlowModel.isLoading
            .map(QuickFlowFunctions.REFRESH_TRANSITION)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(coordinatorTransition)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

}
