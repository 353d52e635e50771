/*
 * Contract for a login flow: start runs it as a Completable and authorize submits credentials.
 * Callers watch login state and navigation steps as streams, and cancel, retry and logout hooks
 * are provided.
 */
package app.core

import com.fenvetro.dxmarket.client.util.DxException
import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import io.reactivex.Completable
import io.reactivex.Observable

interface LoginController {
    fun pipestoneClient(): PipestoneClient
    fun observeState(): Observable<LoginState>
    fun onCancel()
    fun onRetry()
    fun getNextStep(): LoginStep
    fun onLogout()
    fun start(): Completable
    fun authorize(data: AbstractAuthorizationDataTO)
    fun observeNavigation(): Observable<LoginStep>

    /**
     * Failed carries a RequestException and Invalid carries a DxException, while Authorized
     * carries the login result.
     */
    sealed class LoginState {
        object Idle : LoginState()
        data class Authorized(val result: LoginResultTO) : LoginState()
        data class Failed(val error: RequestException) : LoginState()
        data class Invalid(val error: DxException) : LoginState()
    }

    /**
     * The two destinations that getNextStep and observeNavigation can report.
     */
    sealed class LoginStep {
        object Main : LoginStep()
        object Passcode : LoginStep()
    }
}
