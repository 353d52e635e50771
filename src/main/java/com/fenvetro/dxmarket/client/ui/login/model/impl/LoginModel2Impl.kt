/*
 * Runs one login attempt at a time and publishes its progress as a stream of states. The login
 * method builds a client on an IO thread, starts it, sends the credentials and waits for the
 * client's first non-idle state. It maps that state to LoggedIn, Failed or Idle and pushes the
 * result into stateSubject. Reset disposes the running attempt and returns to Idle. The subject
 * starts at Idle, so new subscribers always receive a current value.
 */
package com.fenvetro.dxmarket.client.ui.login.model.impl

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import app.core.AuthStorage
import app.core.ForwardingConsumer
import app.core.LoginResultConsumer
import app.core.ClientInfo
import app.core.EnvironmentModel
import app.core.LoginController
import app.core.ScopeHolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.internal.Ref

internal class LoginModel2Impl(
    envModel: EnvironmentModel,
    clientInfo: ClientInfo,
    val authStore: AuthStorage
) : ScopeHolder {

    /**
     * Builds a new client on each call, using the auth storage status read at that moment.
     */
    private val clientModelFactory: () -> LoginController =
        { PipestoneClientModelImpl(envModel, clientInfo, authStore.getStatus()) }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    val stateSubject: BehaviorSubject<ScopeHolder.State> =
        BehaviorSubject.createDefault(ScopeHolder.State.Idle)

    /**
     * Equal states in a row are dropped, so pushing Idle while already Idle emits nothing.
     */
    override val state: Observable<ScopeHolder.State>
        get() = stateSubject.distinctUntilChanged()

    override fun login(authData: AbstractAuthorizationDataTO) {
        // Throws IllegalStateException when the current state reports it is not available. A
        // second login during a running attempt fails here, and reset must be called first to
        // abandon the earlier attempt.
        check(stateSubject.value!!.isAvailable) {
            "Login model now is in the middle of ${stateSubject.value}. Login can't be performed."
        }

        // The client is created in the background, connects, and sends the auth request; its
        // first answer becomes the state (a logged-in client, or the failure with its message).
        val clientRef = Ref.ObjectRef<LoginController>()
        // The ref carries the client created inside the callable to the success handler and the
        // mapper.
        val observer = Single.fromCallable { clientModelFactory().also { clientRef.element = it } }
            .subscribeOn(Schedulers.io())
            .flatMap { client ->
                client.start().andThen(Single.defer {
                    client.authorize(authData)
                    // Idle means no answer has arrived yet, so it is skipped. If the state stream
                    // completes without any other state, firstOrError ends the attempt with an
                    // error.
                    client.observeState().filter { it != LoginController.LoginState.Idle }.firstOrError()
                })
            }
            .doOnSuccess { if (it is LoginController.LoginState.Authorized) LoginResultConsumer(this, 2).accept(it to clientRef.element) }
            .map { result ->
                when (result) {
                    is LoginController.LoginState.Authorized -> ScopeHolder.State.LoggedIn(clientRef.element)
                    is LoginController.LoginState.Invalid -> ErrorStateMapper(result.error)
                    is LoginController.LoginState.Failed -> ErrorStateMapper(result.error)
                    LoginController.LoginState.Idle -> ScopeHolder.State.Idle
                }
            }
            .doOnSubscribe(LoginResultConsumer(this, 0))
            // Errors that are no DxException are shown as "no connection".
            .subscribe(ForwardingConsumer(stateSubject, 1), LoginResultConsumer(this, 1))

        // Registered only after subscribing, so reset can dispose it.
        compositeDisposable.add(observer)
    }

    override fun reset() {
        compositeDisposable.clear()
        // Clearing first disposes the pending attempt, so a late result cannot overwrite the Idle
        // pushed here.
        stateSubject.onNext(ScopeHolder.State.Idle)
    }
}
