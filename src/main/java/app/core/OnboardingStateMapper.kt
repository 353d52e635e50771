/*
 * Converts each onboarding step into the navigation destination id that OnboardingConsumer with
 * kind 0 navigates to.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import io.reactivex.functions.Function

/**
 * The destination of the onboarding graph each step shows; a login in progress keeps the current
 * step (0), its indication is shown from the login state.
 */
class OnboardingStateMapper(private val coordinator: OnboardingFlowCoordinator) :
    Function<OnboardingContract.OnboardingState, Int> {

    override fun apply(state: OnboardingContract.OnboardingState): Int = when (state) {
        OnboardingContract.OnboardingState.Idle -> R.id.onboarding_login_form
        // Zero is the value the consumer skips, which leaves the login form beneath the indication
        // that the login-state stream shows.
        OnboardingContract.OnboardingState.Loading -> 0
        OnboardingContract.OnboardingState.LoggedIn -> R.id.setup_passcode_dialog
        OnboardingContract.OnboardingState.Started -> R.id.login_create_passcode
        OnboardingContract.OnboardingState.Done -> R.id.setup_fingerprint_dialog
    }
}
