/*
 * Two Rx functions for the fingerprint login screen's streams: one turns a screen state into a
 * navigation direction, the other wraps a client as a logged-in result.
 */
package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The mappings of the fingerprint login screen: each screen state to its page, each logged-in client
 * to the result the quick flow receives.
 */
object LoginMappers {

    @JvmField
    val stateMapper = Function<FingerprintLoginModel.State, NavigationDirection> {
        // The when covers every state with no else, so adding a state fails to compile until it is
        // given a page.
        NavigationDirection.DXDirection(
            ActionOnlyNavDirections(
                when (it) {
                    FingerprintLoginModel.State.LOGIN_FORM -> R.id.show_login
                    FingerprintLoginModel.State.FINGERPRINT -> R.id.show_enter_fingerprint
                    FingerprintLoginModel.State.PROGRESS -> R.id.show_indication
                }
            )
        )
    }

    @JvmField
    val loginStateMapper = Function<LoginController, EnterSingleFingerprintWithLoginCoordinator.LoginState> {
        EnterSingleFingerprintWithLoginCoordinator.LoginState.LoggedIn(it)
    }
}
