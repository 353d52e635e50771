/*
 * Exposes authentication and app-update status as a stream of AuthState values: idle, connecting,
 * disconnected, authorized with a LoginController, an optional or mandatory update with its store
 * link, or offline. The command methods ask an implementation to check updates, retry, authorize
 * or log out.
 */
package app.core

import io.reactivex.Observable

interface AuthFlow {

    fun getState(): Observable<AuthState>

    sealed class AuthState {

        object Idle : AuthState()

        object Connecting : AuthState()

        object Disconnected : AuthState()

        data class Authorized(val client: LoginController) : AuthState()

        data class UpdateAvailable(val storeUrl: String, val version: String) : AuthState()

        data class MandatoryUpdate(val storeUrl: String) : AuthState()

        object Offline : AuthState()
    }

    fun checkUpdate()

    fun retry()

    fun authorize(client: LoginController)

    fun logout(client: LoginController)

    /**
     * Called once the splash screen has shown; until then the state stays Idle.
     */
    fun onInitialized()
}
