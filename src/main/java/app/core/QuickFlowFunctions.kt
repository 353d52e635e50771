package app.core

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The mappings of the quick login flow. The session states stand for its three screens:
 * [AccountSession.SessionState.Unauthorized] the fingerprint screen (with the full login form behind
 * it), [AccountSession.SessionState.Loading] the passcode screen, [AccountSession.SessionState.Authorized]
 * the progress indication while the stored authorization data logs in.
 */
object QuickFlowFunctions {

    /**
     * A running login shows the indication; a failed one goes back to the passcode screen. Idle and
     * LoggedIn change no screen.
     */
    @JvmField
    val SESSION_STATE_FROM_LOGIN = Function<ScopeHolder.State, RxOptional<AccountSession.SessionState>> {
        when (it) {
            ScopeHolder.State.Loading -> RxOptional(AccountSession.SessionState.Authorized)
            is ScopeHolder.State.Failed -> RxOptional(AccountSession.SessionState.Loading)
            else -> RxOptional(null)
        }
    }

    @JvmField
    val LOGGED_IN_FILTER = Predicate<ScopeHolder.State> { it is ScopeHolder.State.LoggedIn }

    @JvmField
    val LOGGED_IN_CLIENT = Function<ScopeHolder.State.LoggedIn, LoginController> { it.client }
}
