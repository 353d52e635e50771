package com.fenvetro.dxmarket.client.ui.login.model.impl

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.dxmarket.client.util.DxException
import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import app.core.AuthStorage
import app.core.ClientInfo
import app.core.EnvironmentModel
import app.core.LoginController
import app.core.ScopeHolder
import com.taldalin.dx.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.internal.Ref

/**
 * Allows one login at a time and publishes its progress through state.
 */
internal class LoginModel2Impl(
    envModel: EnvironmentModel,
    clientInfo: ClientInfo,
    private val authStore: AuthStorage
) : ScopeHolder {

    private val clientModelFactory: () -> LoginController =
        { PipestoneClientModelImpl(envModel, clientInfo, authStore.getStatus()) }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val stateSubject: BehaviorSubject<ScopeHolder.State> =
        BehaviorSubject.createDefault(ScopeHolder.State.Idle)

    /**
     * Observers receive a state only when it differs from the previous one.
     */
    override val state: Observable<ScopeHolder.State>
        get() = stateSubject.distinctUntilChanged()

    override fun login(authData: AbstractAuthorizationDataTO) {
        // Login runs only from an available state. Otherwise it throws IllegalStateException, and
        // a null current value throws through !!.
        check(stateSubject.value!!.isAvailable) {
            "Login model now is in the middle of ${stateSubject.value}. Login can't be performed."
        }

        // The client is created in the background, connects, and sends the auth request; its
        // first answer becomes the state (a logged-in client, or the failure with its message).
        val clientRef = Ref.ObjectRef<LoginController>()
        val observer = Single.fromCallable { clientModelFactory().also { clientRef.element = it } }
            .subscribeOn(Schedulers.io())
            .flatMap { client ->
                client.start().andThen(Single.defer {
                    client.authorize(authData)
                    client.observeState().filter { it != LoginController.LoginState.Idle }.firstOrError()
                })
            }
            .doOnSuccess { if (it is LoginController.LoginState.Authorized) saveSession(it.result) }
            .map { result ->
                when (result) {
                    is LoginController.LoginState.Authorized -> ScopeHolder.State.LoggedIn(clientRef.element)
                    is LoginController.LoginState.Invalid -> ErrorStateMapper(result.error)
                    is LoginController.LoginState.Failed -> ErrorStateMapper(result.error)
                    LoginController.LoginState.Idle -> ScopeHolder.State.Idle
                }
            }
            .doOnSubscribe { stateSubject.onNext(ScopeHolder.State.Loading) }
            // Errors that are no DxException are shown as "no connection".
            .subscribe({ stateSubject.onNext(it) }) { error ->
                stateSubject.onNext(ErrorStateMapper(error as? DxException ?: RequestException(R.string.login_no_connection, error)))
            }

        // Registered only after subscribing, so reset can dispose it.
        compositeDisposable.add(observer)
    }

    /**
     * Keeps the session token of a good login (under the user name) for the quick login of the next
     * start; a missing expiry is stored as 0, and without a token only the user name is kept.
     */
    private fun saveSession(result: LoginResultTO) {
        val token = result.permissions.findValue(".core_sso_token")
        val userName = result.permissions.findValue(".user_name")
        val validUntil = result.permissions.findValue(".core_sso_token_valid_util")?.toLong() ?: 0L
        authStore.saveAuthorization(userName, token?.let { CoreSSOTokenTO(it, validUntil) })
    }

    /**
     * Disposes any login in progress and returns the state to Idle.
     */
    override fun reset() {
        compositeDisposable.clear()
        stateSubject.onNext(ScopeHolder.State.Idle)
    }
}
