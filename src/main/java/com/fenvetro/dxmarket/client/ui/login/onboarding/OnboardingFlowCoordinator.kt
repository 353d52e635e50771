/*
 * Hosts the onboarding screens on a nav graph and connects them to the models of one
 * OnboardingScope. The flow model's state passes through OnboardingStateMapper to an
 * OnboardingConsumer from onCreate until destroy, while login progress is followed only between
 * onStart and onStop. When loginState emits, the coordinator hands a CoordinatorState.LoggedIn to
 * the consumer given at construction.
 */
package com.fenvetro.dxmarket.client.ui.login.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavGraph
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog
import com.fenvetro.dxmarket.client.ui.login.onboarding.passcode.SetupPasscodeDialog
import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment
import com.fenvetro.dxmarket.client.ui.passcode.create.LoginCreatePasscodeFragment
import app.core.BackPressHandler
import app.core.FlowMapper2
import app.core.LoginController
import app.core.NavigationDirection
import app.core.OnboardingConsumer
import app.core.OnboardingFragmentFactory
import app.core.OnboardingStateMapper
import androidx.navigation.ActionOnlyNavDirections
import app.core.SixFragmentFactory
import app.core.SixFragmentHolder
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers

class OnboardingFlowCoordinator(
    private val initialData: OnboardingScope.InitialData,
    private val coordinatorTransition: Consumer<CoordinatorState>
) : SixFragmentHolder<
        FullLoginFormFragment,
        SetupPasscodeDialog,
        LoginCreatePasscodeFragment,
        SetupFingerPrintDialog,
        DefaultIndicationFragment,
        SignupFragment>() {

    override val navGraph: Lazy<NavGraph> =
        createNavGraphLazy(R.navigation.onboarding)

    /**
     * The activity is passed as a lambda, so the handler can read it later instead of getting a
     * value fixed when the handler is built.
     */
    override val backPressCallback: Lazy<BackPressHandler> = lazy {
        BackPressHandler(
            navController = navController,
            activityProvider = { activity },
            mode = 1,
        )
    }

    /**
     * Resources are passed as a lambda and are read only when the scope calls it, not while the
     * coordinator is being constructed.
     */
    val scope = OnboardingScope(initialData) { resources }

    override val fragmentFactory: Lazy<SixFragmentFactory<
            FullLoginFormFragment,
            SetupPasscodeDialog,
            LoginCreatePasscodeFragment,
            SetupFingerPrintDialog,
            DefaultIndicationFragment,
            SignupFragment>> = lazy { OnboardingFragmentFactory(javaClass, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscription lasts until destroy, so flow states still reach the consumer while the
        // coordinator is stopped. Mapping runs on the emitting thread, and the consumer runs on
        // the main thread.
        scope.onboardingFlowModel.state
            .map(OnboardingStateMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnboardingConsumer(this, 0)).also { it.disposeOnDestroy(lifecycle) }
    }

    override fun onStart() {
        super.onStart()
        // These subscriptions are disposed on stop and made again on each start, so they do not
        // stack up. With no observeOn here, coordinatorTransition runs on the thread that
        // loginState emits on.
        scope.onboardingFlowModel.loginState.map<CoordinatorState> { CoordinatorState.LoggedIn(it) }
            .subscribe(coordinatorTransition)
            .also { it.disposeOnStop(lifecycle) }
        // observeOn comes before filter, so the predicate also runs on the main thread.
        scope.loginModel.state.observeOn(AndroidSchedulers.mainThread()).filter(FlowMapper2.LOGIN_STATE_PREDICATE)
            .subscribe(OnboardingConsumer(this, 1)).also { it.disposeOnStop(lifecycle) }
    }

    class SignupListener(val coordinator: OnboardingFlowCoordinator) : SignupFragment.SignupNavigation {
        /**
         * After navigating, the url goes straight into an ACTION_VIEW intent, and Uri.parse does
         * not validate it.
         */
        override fun onSignupRequested(url: String) {
            val direction = NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(R.id.show_onboarding_login_form))
            coordinator.navigateTo(direction)
            coordinator.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        override fun onLoginRequested() {
            val direction = NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(R.id.show_onboarding_login_form))
            coordinator.navigateTo(direction)
        }
    }

    /**
     * LoggedIn is the only case, and it carries the controller emitted by loginState.
     */
    sealed class CoordinatorState {
        data class LoggedIn(val client: LoginController) : CoordinatorState()
    }
}
