package app.core

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.ErrorTypeEnum
import io.reactivex.SingleEmitter

/**
 * Completes a pending login. When a result arrives or the connection is lost, it first pushes an
 * empty value to the client's authorization subject and then emits a LoginResultTO through the
 * single emitter. The navigator is told only when the login succeeded.
 */
class LoginCallback(val client: PipestoneClientModelImpl,
                    val navigator: Navigator,
                    val emitter: SingleEmitter<LoginResultTO>) :
        RequestObserver<LoginRequestTO, LoginResultTO> {

    override fun onPerformed(request: LoginRequestTO, result: LoginResultTO) {
        client.authorizationSubject.onNext(RxOptional(null))
        if (result.isSuccess) {
            navigator.onLoginSucceeded()
        }
        emitter.onSuccess(result)
    }

    override fun onLost(request: LoginRequestTO) {
        client.authorizationSubject.onNext(RxOptional(null))
        // A lost connection still ends in onSuccess, carrying an error result, so subscribers
        // never receive an error signal.
        val fail = LoginResultTO(ErrorTO(ErrorTypeEnum.ERROR, "invalid_login", "Connection lost during login"))
        emitter.onSuccess(fail)
    }
}
