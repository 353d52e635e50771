/*
 * Drives onboarding through reactive streams. state merges locally driven steps, which start at
 * Idle and are moved by the passcode callbacks, with states mapped from the login model.
 * loginState zips logged-in login states with logout signals that either fingerprint callback
 * raises. zip pairs them in arrival order, so each emission needs one value from each side.
 */
package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

class OnboardingPresenter(
    loginModel2: ScopeHolder,
    private val applicationSettings: AppInfo,
    private val appPrefs: ApplicationPreferences,
) : OnboardingContract {

    /**
     * A BehaviorSubject replays its latest step to each new subscriber, so a late subscriber still
     * sees Idle or the last step set.
     */
    private val onboardingState: BehaviorSubject<OnboardingContract.OnboardingState> =
        BehaviorSubject.createDefault(OnboardingContract.OnboardingState.Idle)

    /**
     * A PublishSubject delivers only to current subscribers, so a fingerprint result sent before
     * loginState is subscribed never reaches the zip.
     */
    private val logoutSignal: PublishSubject<Boolean> =
        PublishSubject.create<Boolean>()

    /**
     * distinctUntilChanged drops a mapped state equal to the one just before it.
     */
    private val stateFromLoginModel =
        loginModel2.state
            .map(OnboardingLoginStateMapper(this))
            .distinctUntilChanged()

    private val loggedInState =
        loginModel2.state
            .filter(FlowMapper2.STATE_FILTER)
            .ofType(ScopeHolder.State.LoggedIn::class.java)
            .map(FlowMapper2.STATE_MAPPER)

    /**
     * Local steps and mapped login states interleave in whatever order they arrive.
     */
    override val state: Observable<OnboardingContract.OnboardingState> =
        Observable.merge(onboardingState, stateFromLoginModel)

    // Emits once per logged-in state paired with a logout signal.
    override val loginState: Observable<LoginController> =
        Observable.zip(loggedInState, logoutSignal, FlowMapper2.LOGGED_IN_COMBINER)

    /**
     * Creating and declining a passcode both end onboarding with Done.
     */
    override fun onPasscodeCreated() {
        onboardingState.onNext(OnboardingContract.OnboardingState.Done)
    }

    override fun onPasscodeDeclined() {
        onboardingState.onNext(OnboardingContract.OnboardingState.Done)
    }

    /**
     * Accepting and declining the fingerprint both emit true on logoutSignal.
     */
    override fun onFingerPrintAccepted() {
        logoutSignal.onNext(true)
    }

    override fun onPasscodeAccepted() {
        onboardingState.onNext(OnboardingContract.OnboardingState.Started)
    }

    override fun onFingerPrintDeclined() {
        logoutSignal.onNext(true)
    }
}
