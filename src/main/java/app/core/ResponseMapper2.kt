/*
 * Collects stateless Rx functions for the client model's pipelines. Feed events are filtered to
 * successes before their response is unwrapped. Login results become Authorized or Invalid states.
 * Each resolved address becomes a one-item list of connection specs, and start failures become
 * RequestExceptions.
 */
package app.core

import app.core.LoginController.LoginState
import com.fenvetro.dxmarket.client.net.ConnectionFactory
import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.taldalin.dx.R
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Unwraps feed events to the feed's data, and maps the client model's connection and login steps.
 */
object ResponseMapper2 {
    @JvmField
    val MODE_FILTER_IS_FEED_RESPONSE = Predicate<ScreenEvent<Any?>> { it is ScreenEvent.Success }

    /** Lets only logged-in states through. */
    @JvmField
    val MODE_FILTER_IS_SUCCESS = Predicate<LoginState> { it is LoginState.Authorized }

    /**
     * The cast holds only after MODE_FILTER_IS_FEED_RESPONSE has run; a Loading or other event
     * reaching this step throws ClassCastException.
     */
    @JvmField
    val MODE_MAP_FEED_RESPONSE = Function<ScreenEvent<Any?>, Any?> { (it as ScreenEvent.Success).response }

    /** The connection to an endpoint that asks for the serialization version [apiVersion] (the server selector's). */
    @JvmStatic
    fun connectionSpecs(apiVersion: Int) = Function<SocketAddress, Maybe<List<ConnectionSpec>>> {
        // One address yields a list with one spec, built by ConnectionFactory's createSslContext
        // for the given version.
        Maybe.just(listOf(ConnectionFactory(it, apiVersion).createSslContext()))
    }

    /** No server, or none that resolves, fails the start with the no-connection message. */
    @JvmField
    val MODE_MAP_ERROR_TO_REQUEST = Function<Throwable, Single<List<ConnectionSpec>>> {
        // A RequestException passes through unchanged; any other error is wrapped with the
        // no-connection message, with the original error passed along.
        Single.error(it as? RequestException ?: RequestException(R.string.login_no_connection, it))
    }

    /** A refused login keeps the server's error. */
    @JvmField
    val MODE_MAP_LOGIN_RESULT = Function<LoginResultTO, LoginState> {
        if (it.isSuccess) LoginState.Authorized(it) else LoginState.Invalid(RequestException(it.error))
    }

    /** The state stream reports the outcome of a retry or a logout; their completion needs nothing more. */
    @JvmField
    val ON_RETRY_COMPLETE = Action { }

    @JvmField
    val ON_LOGOUT_COMPLETE = Action { }
}
