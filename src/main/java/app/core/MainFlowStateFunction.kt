/*
 * Maps the auth flow's state to a Screen for MainFlowStateConsumer to act on. It reads nothing
 * besides the state it is given and keeps no state between calls.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.annotation.IdRes
import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * Picks the root screen for each state of the main flow: the splash until the app has initialized,
 * onboarding (login, then passcode and fingerprint offers) while no passcode protects the app, the
 * login flow when a passcode is set but no login is stored, the quick passcode login when one is,
 * and the forced update screen. An optional update is offered over the current screen.
 */
class MainFlowStateFunction(private val coordinator: MainFlowCoordinator) :
    Function<AuthFlow.AuthState, MainFlowStateFunction.Screen> {

    /**
     * Page is a root destination with optional arguments, Session hands over a logged-in client,
     * Update offers a newer version without leaving the current screen, and Unchanged asks for
     * nothing.
     */
    sealed class Screen {
        data class Page(@IdRes val destination: Int, val args: Bundle? = null) : Screen()
        data class Session(val client: LoginController) : Screen()
        data class Update(val storeUrl: String, val version: String) : Screen()
        object Unchanged : Screen()
    }

    /**
     * The when is exhaustive over the states, so every state yields a screen. The store URL of a
     * mandatory update travels in the page's arguments under store_url.
     */
    override fun apply(state: AuthFlow.AuthState): Screen = when (state) {
        AuthFlow.AuthState.Idle -> Screen.Page(R.id.splash_screen)
        AuthFlow.AuthState.Offline -> Screen.Page(R.id.onboarding_flow)
        AuthFlow.AuthState.Disconnected -> Screen.Page(R.id.login_flow)
        AuthFlow.AuthState.Connecting -> Screen.Page(R.id.quick_flow)
        is AuthFlow.AuthState.MandatoryUpdate ->
            Screen.Page(R.id.mandatory_update, bundleOf("store_url" to state.storeUrl))
        is AuthFlow.AuthState.UpdateAvailable -> Screen.Update(state.storeUrl, state.version)
        is AuthFlow.AuthState.Authorized -> Screen.Session(state.client)
    }
}
