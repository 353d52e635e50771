/*
 * Keeps the auth screen state. A subject carries states computed from the init flag, the security
 * settings and the stored auth data, and the results of update checks are merged in as update
 * states. Until onInitialized runs, directly or through checkUpdate, retry or logout, the computed
 * state stays Idle.
 */
package app.core

import kotlin.Unit
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Merges the auth state with update availability; an available or mandatory update becomes the
 * matching auth state.
 */
class UpdatePromptStore(
    private val authStore: AuthStorage,
    private val userSecuritySettingsModel: Store,
    private val updateAvailableModel: UpdateChecker,
    private val onRetry: () -> Unit
) : AuthFlow {

    private var currentClient: ClientRef? = null
    private var clientShown = false
    /**
     * Seeded at construction, so a store created after any instance has initialized starts from a
     * real state instead of Idle.
     */
    private val stateSubject = BehaviorSubject.createDefault(computeState())

    private val updatesState = updateAvailableModel.state.map { it.toAuthState() }.distinctUntilChanged()

    /**
     * Consecutive equal states from either source are dropped.
     */
    private val mergedState: Observable<AuthFlow.AuthState> =
        Observable.merge(stateSubject, updatesState.withRetry())
            .distinctUntilChanged()

    override fun getState(): Observable<AuthFlow.AuthState> = mergedState

    /**
     * Runs the retry callback, cancels and drops the current client, then reinitializes; retry
     * does the same steps.
     */
    override fun checkUpdate() {
        onRetry.invoke()
        handleAction(null)
        onInitialized()
    }

    override fun retry() {
        onRetry.invoke()
        handleAction(null)
        onInitialized()
    }

    override fun authorize(client: LoginController) {
        if (clientShown) return
        handleAction(client)
        stateSubject.onNext(AuthFlow.AuthState.Authorized(client))
    }

    override fun logout(client: LoginController) {
        handleAction(client)
        onInitialized()
    }

    override fun onInitialized() {
        initialized = true
        updateAvailableModel.checkUpdate()
        stateSubject.onNext(computeState())
    }

    private fun handleAction(client: LoginController?) {
        // Cancels the previous client's controller unless the same controller is passed again; for
        // example, calling authorize(c) twice keeps c alive.
        currentClient?.loginController?.takeIf { it != client }?.onCancel()
        currentClient = if (client != null) ClientRef(client) else null
    }

    private fun computeState(): AuthFlow.AuthState {
        if (!initialized) {
            return AuthFlow.AuthState.Idle
        }

        val settings = userSecuritySettingsModel.current
        // For example, quick login enabled with stored auth data gives Connecting and without it
        // Disconnected; missing settings or quick login turned off give Offline.
        return if (settings == null || !settings.isQuickLoginEnabled()) {
            AuthFlow.AuthState.Offline
        } else {
            val authData = authStore.getAuthorizationData()
            if (authData == null) AuthFlow.AuthState.Disconnected else AuthFlow.AuthState.Connecting
        }
    }

    companion object {
        /**
         * Shared by every instance: once any store initializes, all stores compute past Idle.
         */
        private var initialized = false
    }

    private class ClientRef(override val loginController: LoginController) : ExchangeProvider
}

/**
 * The auth state that shows this update: the optional or the mandatory update screen.
 */
private fun UpdateChecker.UpdateState.toAuthState(): AuthFlow.AuthState = when (this) {
    is UpdateChecker.UpdateState.UpdateAvailable -> AuthFlow.AuthState.UpdateAvailable(storeUrl, version)
    is UpdateChecker.UpdateState.MandatoryUpdate -> AuthFlow.AuthState.MandatoryUpdate(storeUrl)
}
