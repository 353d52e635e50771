package app.core

import io.reactivex.Observable

interface AuthFlow {

    val state: Observable<AuthState>

    /**
     * UpdateAvailable carries an optional version; MandatoryUpdate has only the store link.
     */
    sealed class AuthState {

        object Idle : AuthState()

        object Connecting : AuthState()

        object Disconnected : AuthState()

        // Authorized holds the client that later onClientUpdated calls replace.
        data class Authorized(val client: TradingClient) : AuthState()

        data class UpdateAvailable(val storeUrl: String, val version: String) : AuthState()

        data class MandatoryUpdate(val storeUrl: String) : AuthState()

        object Offline : AuthState()
    }

    fun connect()

    fun onClientAuthorized(client: TradingClient)

    fun onClientUpdated(client: TradingClient)

    fun disconnect()

    fun retry()
}
