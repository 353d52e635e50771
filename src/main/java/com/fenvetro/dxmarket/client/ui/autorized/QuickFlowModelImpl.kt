/*
 * Turns the shared login model's states into session, error, account and loading streams for the
 * quick flow. Two PublishSubjects let callers inject events: selectAccount adds a client to
 * selectedAccount, and refresh pushes true into isLoading. Neither subject replays, so only
 * subscribers present at the time of an emission receive it.
 */
package com.fenvetro.dxmarket.client.ui.autorized

import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.core.AccountSession
import app.core.ErrorMessage
import app.core.LoginController
import app.core.QuickFlowFunctions
import app.core.QuickFlowModelFunction
import app.core.RxOptional
import app.core.ScopeHolder
import app.core.Store
import app.core.emptyOptional
import app.core.mapOptional
import app.core.requireValues

class QuickFlowModelImpl(
    private val loginModel: ScopeHolder,
    userSecuritySettingsModel: Store
) : AccountSession {

    private val enterFingerprintLoggedInState = PublishSubject.create<LoginController>()
    @JvmField val fingerprintRequestSubject = PublishSubject.create<Boolean>()
    /**
     * The initial value is chosen at construction: Unauthorized when fingerprint is enabled,
     * otherwise Loading. Reading current!! throws if the settings store has no value yet.
     */
    override val state: Observable<AccountSession.SessionState> = Observable.merge(
        loginModel.state.map(QuickFlowFunctions.SESSION_STATE_FROM_LOGIN).requireValues(),
        Observable.just(
            if (userSecuritySettingsModel.current!!.isFingerprintEnabled) AccountSession.SessionState.Unauthorized
            else AccountSession.SessionState.Loading
        )
    )

    /**
     * After the QuickFlowModelFunction filter, only Failed states produce a message; Idle, Loading
     * and LoggedIn are mapped to empty and emit nothing.
     */
    override val error: Observable<ErrorMessage> = loginModel.state
        .filter(QuickFlowModelFunction(this))
        .mapOptional { messageType ->
            when (messageType) {
                ScopeHolder.State.Idle,
                ScopeHolder.State.Loading -> emptyOptional()
                is ScopeHolder.State.Failed -> RxOptional(messageType.error.msg)
                is ScopeHolder.State.LoggedIn -> emptyOptional()
            }
        }

    /**
     * Clients arrive either from a LoggedIn login state or from selectAccount.
     */
    override val selectedAccount: Observable<LoginController> = Observable.merge(
        loginModel.state.filter(QuickFlowFunctions.LOGGED_IN_FILTER)
            .ofType(ScopeHolder.State.LoggedIn::class.java)
            .map(QuickFlowFunctions.LOGGED_IN_CLIENT),
        enterFingerprintLoggedInState
    )
    override val isLoading: Observable<Boolean> = fingerprintRequestSubject

    override fun refresh() {
        fingerprintRequestSubject.onNext(true)
    }

    override fun selectAccount(client: LoginController) = enterFingerprintLoggedInState.onNext(client)

    override fun login(to: AbstractAuthorizationDataTO) = loginModel.login(to)
}
