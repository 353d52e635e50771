/*
 * Login controller that manages a Pipestone client connection. start() resolves connection specs
 * lazily and only once, then runs ClientModelAction over them. The client itself is built on first
 * use, and its listeners turn connection events into navigation steps and failure states on
 * BehaviorSubjects. When a session activates, it waits for data pushed through authorize(), runs
 * authorization and publishes the result into errorSubject. onCancel stops the client and
 * completes the subjects; after it, start() throws.
 */
package com.fenvetro.dxmarket.client.net

import app.core.AuthorizationHandler
import app.core.ClientInfo
import app.core.ClientModelAction
import app.core.Connection
import app.core.ConnectionManager
import app.core.ConnectionSpec
import app.core.EnvironmentModel
import app.core.ErrorHandlers
import app.core.LoginController
import app.core.LoginErrorMapper
import app.core.LoginController.LoginState
import app.core.LoginController.LoginStep
import app.core.VersionedFactoryProvider
import app.core.MessageSerializer
import app.core.PipestoneClient
import app.core.PipestoneClientImpl
import app.core.PlainEncryptionProvider
import app.core.ProtocolSettings
import app.core.ResponseMapper2
import app.core.RxOptional
import app.core.SessionContext
import app.core.SessionFactory
import app.core.SessionIdGenerator
import app.core.SessionListener
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException

class PipestoneClientModelImpl(
    private val envModel: EnvironmentModel,
    private val clientInfo: ClientInfo,
    private val connectionMode: Int
) : LoginController {
    /**
     * Set only by onCancel and checked by start(), so a cancelled model cannot start again.
     */
    private var shutdown = false
    /**
     * Holds the retry, logout and session-activation subscriptions. After onCancel disposes it,
     * RxJava disposes anything added later right away.
     */
    val compositeDisposable =
        CompositeDisposable()

    /**
     * Endpoints are resolved once and cached, so later start() calls reuse the same specs and do
     * not refetch.
     */
    private val connectionSpecs by lazy {
        // Only the first API version is used. If that stream completes empty, toSingle fails, and
        // the failure is mapped like any other. cache() also replays a failure, so each later
        // start() sees the same error.
        envModel.apiVersion().firstElement()
            .flatMap { envModel.endpoints().flatMap(ResponseMapper2.connectionSpecs(it)) }
            .toSingle()
            .onErrorResumeNext(ResponseMapper2.MODE_MAP_ERROR_TO_REQUEST)
            .cache()
    }

    /**
     * Connecting moves navigation to Main and disconnecting moves it back to Passcode.
     */
    private val connectionListener: ConnectionManager.Adapter = object : ConnectionManager.Adapter() {
        override fun onConnected(session: Connection, spec: ConnectionSpec) {
            connectionStateSubject.onNext(LoginStep.Main)
        }

        override fun onDisconnected(session: Connection, spec: ConnectionSpec) {
            connectionStateSubject.onNext(LoginStep.Passcode)
        }
    }

    /**
     * A remote session close or an unexpected error becomes Invalid; an unavailable server or a
     * failed connection becomes Failed.
     */
    private val errorListener = object : ConnectionManager.Adapter() {
        override fun onSessionClosedOnRemoteSide(error: ErrorTO) {
            errorSubject.onNext(LoginState.Invalid(RequestException(error)))
        }

        override fun onServerUnavailable(spec: ConnectionSpec) {
            errorSubject.onNext(LoginState.Failed(RequestException(R.string.login_no_connection)))
        }

        override fun onConnectionFailed() {
            errorSubject.onNext(LoginState.Failed(RequestException(R.string.login_connection_failed)))
        }

        override fun onUnexpectedError(error: Throwable) {
            errorSubject.onNext(LoginState.Invalid(RequestException(R.string.no_connection)))
        }
    }

    /**
     * Starts at Idle. It also receives login results from SessionActivationListener, so
     * observeState mixes connection failures with login outcomes.
     */
    @JvmField val errorSubject = BehaviorSubject.createDefault<LoginState>(LoginState.Idle)
    /**
     * Starts at Passcode, so getNextStep reports Passcode until the first connection.
     */
    val connectionStateSubject = BehaviorSubject.createDefault<LoginStep>(LoginStep.Passcode)
    /**
     * Has no initial value, so session activation waits until authorize() supplies data.
     */
    val authorizationSubject = BehaviorSubject.create<RxOptional<AbstractAuthorizationDataTO>>()


    /**
     * Built on first access, with its three listeners added once. onCancel also goes through this,
     * so cancelling creates the client if it was never used.
     */
    private val client: PipestoneClient by lazy<PipestoneClient> {
        val encryptionProvider =
            PlainEncryptionProvider()
        PipestoneClientImpl(
            ProtocolSettings(),
            SessionFactory(
                SessionIdGenerator(),
                encryptionProvider,
                MessageSerializer(VersionedFactoryProvider()),
                clientInfo
            ),
            SessionActivationListener()
        ).also { newClient ->
            newClient.addListener(loggingListener)
            newClient.addListener(connectionListener)
            newClient.addListener(errorListener)
        }
    }

    override fun pipestoneClient(): PipestoneClient {
        return client
    }

    /**
     * Declared after the lazy client that registers it. This only works because the lazy body runs
     * on first access, after construction.
     */
    private val loggingListener = LoggingConnectionListener()

    override fun observeState(): Observable<LoginState> {
        return errorSubject
    }

    /**
     * shutdown is set first so start() refuses at once. The subjects get their resting values
     * before completing, so subscribers see Idle and Passcode last. authorizationSubject is reset
     * to empty but not completed.
     */
    override fun onCancel() {
        shutdown = true
        compositeDisposable.dispose()
        val client = pipestoneClient()
        client.stop()
        client.removeListener(loggingListener)
        client.removeListener(connectionListener)
        client.removeListener(errorListener)
        errorSubject.onNext(LoginState.Idle)
        errorSubject.onComplete()
        connectionStateSubject.onNext(LoginStep.Passcode)
        connectionStateSubject.onComplete()
        authorizationSubject.onNext(RxOptional(null))
    }

    override fun onRetry() {
        // After onCancel this throws IllegalStateException synchronously, before anything is
        // subscribed.
        val request = start()
        val observer = CallbackCompletableObserver(ErrorHandlers.ERROR_COMPLETE, ResponseMapper2.ON_RETRY_COMPLETE)
        request.subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun getNextStep(): LoginStep {
        // A BehaviorSubject returns null once completed, so after onCancel this falls back to
        // Passcode.
        return connectionStateSubject.value ?: LoginStep.Passcode
    }

    override fun onLogout() {
        // The deferral builds the action only when subscribed. Unlike start(), no shutdown check
        // is made.
        val pendingRequest = CompletableDefer(ClientModelAction(this, 1))
        val observer = CallbackCompletableObserver(ErrorHandlers.ERROR_COMPLETE_LOGOUT, ResponseMapper2.ON_LOGOUT_COMPLETE)
        pendingRequest.subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun start(): Completable {
        // The check runs when start() is called, not when the returned Completable is subscribed.
        if (shutdown) throw IllegalStateException("Client model is shutdown already")
        return connectionSpecs.flatMapCompletable(ClientModelAction(this, 0))
    }

    override fun authorize(data: AbstractAuthorizationDataTO) {
        authorizationSubject.onNext(RxOptional(data))
    }

    override fun observeNavigation(): Observable<LoginStep> {
        // Repeated Passcode values, such as a disconnect followed by a cancel, are emitted once.
        return connectionStateSubject.distinctUntilChanged()
    }

    class LoggingConnectionListener : ConnectionManager.Adapter() {
        override fun onConnected(session: Connection, connectionSpec: ConnectionSpec) {
            "onConnected " + connectionSpec
        }

        override fun onConnectionError(connectionSpec: ConnectionSpec, reason: IOException) {

        }

        override fun onConnectionAttemptFailed(spec: ConnectionSpec, reason: Exception) {
            "onConnectionAttemptFailed $spec $reason"
        }

        override fun onServerUnavailable(spec: ConnectionSpec) {
            "onServerUnavailable " + spec
        }

        override fun onStop() {

        }

        override fun onConnectionFailed() {

        }

        override fun onDisconnected(session: Connection, connectionSpec: ConnectionSpec) {
            "onDisconnected " + connectionSpec
        }

        override fun onSessionClosedOnRemoteSide(error: ErrorTO) {
            "onSessionClosedOnRemoteSide: " + error.message
        }

        override fun onUnexpectedError(error: Throwable) {

        }

    }

    inner class SessionActivationListener : SessionListener {

        override fun onSessionDeactivated(old: Connection, spec: ConnectionSpec) {
        }

        override fun onSessionActivated(
            oldActiveSession: SessionContext, active: Connection, spec: ConnectionSpec
        ) {
            // Replays the latest authorization if present; an empty value, such as after onCancel,
            // is skipped until real data arrives. firstOrError fails if the subject completes
            // first.
            val autData = authorizationSubject.filter { it.hasValue }.map { it.value!! }.firstOrError()
            // Errors are turned into a login state by LoginErrorMapper, so errorSubject receives a
            // state and is not terminated. Each activation adds one subscription, disposed by
            // onCancel.
            val disposable = autData.flatMap(
                AuthorizationHandler(this@PipestoneClientModelImpl, active, oldActiveSession))
                .map(ResponseMapper2.MODE_MAP_LOGIN_RESULT)
                .onErrorReturn(LoginErrorMapper(this@PipestoneClientModelImpl))
                .subscribe(errorSubject::onNext)
            compositeDisposable.add(disposable)
        }

    }
}
