package com.fenvetro.dxmarket.client.ui.login.model.impl

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import app.core.AuthStorage
import app.core.BackgroundTask
import app.core.ClientInfo
import app.core.CompositeDisposable
import app.core.DoOnSubscribeObservable
import app.core.EnvironmentModel
import app.core.FlowMapper2
import app.core.ForwardingConsumer
import app.core.LoginController
import app.core.LoginResultConsumer
import app.core.RequestEmitter
import app.core.ResultCollector
import app.core.ScopeHolder
import app.core.SingleMap
import app.core.SingleProvider
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import java.util.Objects
import kotlin.jvm.internal.Ref
import app.core.EntryPoints
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Allows one login at a time and publishes its progress through state.
 */
internal class LoginModel2Impl(
    envModel: EnvironmentModel,
    clientInfo: ClientInfo,
    private val authStore: AuthStorage
) : ScopeHolder {

    private val clientModelFactory: () -> LoginController =
        { PipestoneClientModelImpl(envModel, clientInfo, authStore.status) }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable(0)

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

        // Shared by BackgroundTask and ResultCollector, so both steps of the chain see the same
        // client reference.
        val clientRef = Ref.ObjectRef<Any?>()

        // The chain obtains a client, sends the auth request through it, and then maps the result.
        // Nothing runs until the subscribe below.
        val clientSingle = SingleProvider(BackgroundTask(this, clientRef), 1)
        val requestSingle = SingleFlatMap(clientSingle, RequestEmitter(this, authData))
        val resultSingle = SingleMap(requestSingle, ResultCollector(clientRef, 1))
        val onSubscribe = LoginResultConsumer(this, 0)
        val errorMapper = FlowMapper2.INSTANCE
        // Success values are pushed into stateSubject, and errors go to LoginResultConsumer.
        val observer = ConsumerSingleObserver(ForwardingConsumer(stateSubject, 1), LoginResultConsumer(this, 1))
        Objects.requireNonNull(observer, "observer is null")
        // Subscribes the chain; unexpected failures are rethrown as NullPointerException like Single.subscribe does
        try {
            val mapObserver = io.reactivex.internal.operators.single.a.a_2(observer, errorMapper)
            Objects.requireNonNull(mapObserver, "observer is null")
            try {
                resultSingle.subscribeActual(DoOnSubscribeObservable.DoOnSubscribeObserver(mapObserver, onSubscribe))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                EntryPoints.z(e)
                val wrapped = NullPointerException("subscribeActual failed")
                wrapped.initCause(e)
                throw wrapped
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            EntryPoints.z(e)
            val wrapped = NullPointerException("subscribeActual failed")
            wrapped.initCause(e)
            throw wrapped
        }

        // Registered only after subscribing succeeds, so reset can dispose it. A throw above
        // leaves nothing registered.
        compositeDisposable.add(observer)
    }

    /**
     * Disposes any login in progress and returns the state to Idle.
     */
    override fun reset() {
        compositeDisposable.clear()
        stateSubject.onNext(ScopeHolder.State.Idle)
    }
}
