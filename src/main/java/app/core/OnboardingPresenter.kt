package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class OnboardingPresenter(
    loginModel2: ScopeHolder,
    private val applicationSettings: InstrumentInfo,
    private val appPrefs: AddressPreferences,
) : OnboardingContract {

    private val onboardingState: BehaviorSubject<OnboardingContract.OnboardingState> =
        BehaviorSubject.createDefault(OnboardingContract.OnboardingState.Idle)

    private val logoutSignal: PublishSubject<Boolean> =
        PublishSubject.create<Boolean>()

    /**
     * distinctUntilChanged stops a repeated login-model state from re-emitting.
     */
    private val stateFromLoginModel =
        loginModel2.state
            .map(SwitchingAdapter(this))
            .distinctUntilChanged()

    private val loggedInState =
        loginModel2.state
            .filter(FlowMapper2.STATE_FILTER)
            .ofType(ScopeHolder.State.LoggedIn::class.java)
            .map(FlowMapper2.STATE_MAPPER)

    /**
     * The local onboarding state and the states mapped from the login model interleave into one
     * stream.
     */
    override val state: Observable<OnboardingContract.OnboardingState> =
        Observable.merge(onboardingState, stateFromLoginModel)

    // Emits once per logged-in state paired with a logout signal.
    override val watchlistState: Observable<WatchlistState> =
        Observable.zip(loggedInState, logoutSignal, StateCombiner.WATCHLIST)

    override fun finishOnboarding() {
        onboardingState.set(OnboardingContract.OnboardingState.Done)
    }

    /**
     * Skipping finishes onboarding the same way as completing it.
     */
    override fun skipOnboarding() {
        onboardingState.set(OnboardingContract.OnboardingState.Done)
    }

    override fun emitLogoutSignal() {
        logoutSignal.onNext(true)
    }

    override fun startOnboarding() {
        onboardingState.set(OnboardingContract.OnboardingState.Started)
    }

    /**
     * This sends one more signal, which lets the zip emit again for a later logged-in state.
     */
    override fun repeatLogoutSignal() {
        logoutSignal.onNext(true)
    }
}
