/*
 * Feeds the onboarding step stream from the login model, so the screens see only steps and none of
 * the login details.
 */
package app.core

import io.reactivex.functions.Function

/**
 * Maps the login model's state to the onboarding step it shows: a failed login stays on the form,
 * a good one moves on to the passcode offer.
 */
class OnboardingLoginStateMapper(private val contract: OnboardingContract) :
    Function<ScopeHolder.State, OnboardingContract.OnboardingState> {

    /**
     * The when has no else, so every login state must be listed here. Failed drops its error and
     * goes back to Idle, the login form.
     */
    override fun apply(state: ScopeHolder.State): OnboardingContract.OnboardingState = when (state) {
        ScopeHolder.State.Idle, is ScopeHolder.State.Failed -> OnboardingContract.OnboardingState.Idle
        ScopeHolder.State.Loading -> OnboardingContract.OnboardingState.Loading
        is ScopeHolder.State.LoggedIn -> OnboardingContract.OnboardingState.LoggedIn
    }
}
