/*
 * Holds the Rx functions and the filter that turn login progress into the quick flow's screens and
 * outcomes. Login states map to optional session states, and session states map to the navigation
 * action of their screen. A finished login's client is picked out by LOGGED_IN_FILTER with
 * LOGGED_IN_CLIENT. The coordinator's LoggedIn or LoggedOut outcome comes from CLIENT_TRANSITION
 * or REFRESH_TRANSITION.
 */
package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import com.taldalin.dx.R
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The mappings of the quick login flow. The session states stand for its three screens:
 * [AccountSession.SessionState.Loading] the passcode screen, [AccountSession.SessionState.Unauthorized]
 * the fingerprint screen with the full login form behind it (QuickFlowModelImpl starts there when
 * the fingerprint is on), [AccountSession.SessionState.Authorized]
 * the progress indication while the stored authorization data logs in.
 */
object QuickFlowFunctions {

    /**
     * A running login shows the indication; a failed one goes back to the passcode screen. Idle and
     * LoggedIn change no screen.
     */
    @JvmField
    val SESSION_STATE_FROM_LOGIN = Function<ScopeHolder.State, RxOptional<AccountSession.SessionState>> {
        // RxJava rejects a null result from map, so states with no screen yield an empty
        // RxOptional that a later step such as mapOptional drops.
        when (it) {
            ScopeHolder.State.Loading -> RxOptional(AccountSession.SessionState.Authorized)
            is ScopeHolder.State.Failed -> RxOptional(AccountSession.SessionState.Loading)
            else -> RxOptional(null)
        }
    }

    /**
     * Passes only LoggedIn states, the one input type that LOGGED_IN_CLIENT accepts.
     */
    @JvmField
    val LOGGED_IN_FILTER = Predicate<ScopeHolder.State> { it is ScopeHolder.State.LoggedIn }

    @JvmField
    val LOGGED_IN_CLIENT = Function<ScopeHolder.State.LoggedIn, LoginController> { it.client }

    /**
     * The screen of each session state.
     */
    @JvmField
    val SESSION_STATE_MAPPER = Function<AccountSession.SessionState, NavigationDirection> {
        NavigationDirection.DXDirection(
            ActionOnlyNavDirections(
                when (it) {
                    // The when has no else, so a new session state fails to compile here until it
                    // is given a screen.
                    AccountSession.SessionState.Authorized -> R.id.show_indication
                    AccountSession.SessionState.Loading -> R.id.show_enter_passcode
                    AccountSession.SessionState.Unauthorized -> R.id.show_enter_fingerprint_with_login
                }
            )
        )
    }

    @JvmField
    val CLIENT_TRANSITION = Function<LoginController, QuickFlowCoordinator.AuthState> {
        // Wraps the logged-in client as the coordinator's successful outcome.
        QuickFlowCoordinator.AuthState.LoggedIn(it)
    }

    /**
     * Any emission, true or false, leaves the quick flow for the login form.
     */
    @JvmField
    val REFRESH_TRANSITION = Function<Boolean, QuickFlowCoordinator.AuthState> {
        QuickFlowCoordinator.AuthState.LoggedOut
    }
}
