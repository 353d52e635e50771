package app.core

import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO

interface AccountSession {

    /**
     * Sessions move between these three states; Loading sits between Unauthorized and Authorized.
     */
    sealed class SessionState {
        object Unauthorized : SessionState()
        object Loading : SessionState()
        object Authorized : SessionState()
    }

    val isLoading: Observable2<Boolean>
    val selectedAccount: Observable2<LoginController>
    val accountMetrics: Observable2<ErrorMessage>
    val state: Observable2<SessionState>

    fun login(authData: AbstractAuthorizationDataTO)
    fun selectAccount(controller: LoginController)
    fun refresh()
}
