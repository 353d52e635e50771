/*
 * Contract for a login session: login and account selection drive it, and callers observe loading,
 * errors, the chosen account and the session state as Observables.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import io.reactivex.Observable

interface AccountSession {

    sealed class SessionState {
        object Unauthorized : SessionState()
        object Loading : SessionState()
        object Authorized : SessionState()
    }

    val isLoading: Observable<Boolean>
    val selectedAccount: Observable<LoginController>
    val error: Observable<ErrorMessage>
    val state: Observable<SessionState>

    fun login(authData: AbstractAuthorizationDataTO)
    fun selectAccount(controller: LoginController)
    fun refresh()
}
