/*
 * Maps by the error's type, in this order. A RequestException is kept as it is in Invalid, and an
 * IOException becomes Failed with the connection-failed message. Anything else becomes Invalid
 * with the no-connection message.
 */
package app.core

import app.core.LoginController.LoginState
import com.fenvetro.dxmarket.client.util.RequestException
import com.taldalin.dx.R
import io.reactivex.functions.Function
import java.io.IOException

/**
 * Turns an error of the login request into a login state, as the client's connection listener
 * does: a refused login stays Invalid with its own message, a broken connection is Failed.
 */
class LoginErrorMapper(val client: LoginController) : Function<Throwable, LoginState> {
    override fun apply(error: Throwable): LoginState = when (error) {
        is RequestException -> LoginState.Invalid(error)
        is IOException -> LoginState.Failed(RequestException(R.string.login_connection_failed, error))
        else -> LoginState.Invalid(RequestException(R.string.no_connection, error))
    }
}
