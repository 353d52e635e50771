/*
 * Models the onboarding as two streams plus answer callbacks. The screens report each answer to
 * the passcode and fingerprint offers, and the end of passcode creation, through the five calls.
 * OnboardingStateMapper turns state into a destination.
 */
package app.core

import io.reactivex.Observable

/**
 * The onboarding after the first login: log in, then offer a passcode (and create it), then offer
 * fingerprint login; [loginState] gives the logged-in client once the last step is answered.
 */
interface OnboardingContract {

    /**
     * Each emission is one of the OnboardingState objects below.
     */
    val state: Observable<OnboardingState>

    val loginState: Observable<LoginController>

    fun onPasscodeAccepted()

    fun onPasscodeDeclined()

    fun onPasscodeCreated()

    fun onFingerPrintAccepted()

    fun onFingerPrintDeclined()

    /**
     * The steps in their order: the login form ([Idle]), its progress ([Loading]), the passcode
     * offer after a good login ([LoggedIn]), passcode creation ([Started]) and the fingerprint offer
     * ([Done]).
     */
    sealed class OnboardingState {
        // The steps are objects that carry no data, so a when over them matches by identity and
        // needs no else.
        object Idle : OnboardingState()
        object Loading : OnboardingState()
        object LoggedIn : OnboardingState()
        object Started : OnboardingState()
        object Done : OnboardingState()
    }

    /** The steps of another build's onboarding, as SwitchingAdapter's kinds 14 and 15 read them. */
    sealed class Step {
        /**
         * Nothing in this file maps these steps to destinations, unlike OnboardingState.
         */
        object CreatePasscode : Step()
        object SetupPasscode : Step()
        object SetupFingerprint : Step()
        object ShowIndication : Step()
        object Finish : Step()
        object SignUp : Step()
    }
}
