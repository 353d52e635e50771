/*
 * Turns authorization data into a deferred login, as an RxJava Function that a flatMap-style
 * operator can take. Each call wraps a LoginRequestTask for the active connection in a Single. It
 * also gives the task a Navigator that pushes Main onto the client model's connection state
 * subject.
 */
package app.core

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Logs the newly active session in with the authorization data; nothing is sent until the
 * returned Single is subscribed. A successful login moves the client model's navigation to Main.
 */
class AuthorizationHandler(
    private val model: PipestoneClientModelImpl,
    private val active: Connection,
    private val oldActiveSession: SessionContext
) : Function<AbstractAuthorizationDataTO, SingleSource<LoginResultTO>> {

    /**
     * Single.create runs its source once for every subscriber, so each subscription starts its own
     * login request task.
     */
    override fun apply(data: AbstractAuthorizationDataTO): SingleSource<LoginResultTO> =
        Single.create(LoginRequestTask(active, data, model, Navigator {
            model.connectionStateSubject.onNext(LoginController.LoginStep.Main)
        }))
}
