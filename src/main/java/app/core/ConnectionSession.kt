/*
 * The login screen reads the environment state, the error stream and the server selector from
 * here, and calls login, signUp or forgotPassword on user action; the two isEnabled checks tell
 * whether those links apply.
 */
package app.core

import io.reactivex.Observable

/**
 * What the login form talks to: the demo/live environment switch, the form's errors, the server
 * selector footer, the login itself and the sign-up and forgot-password links.
 */
interface ConnectionSession {

    val environmentState: VisibilityController

    val errors: Observable<FormError>

    val serverSelectorButtonExchange: ServerSelectorButtonExchange

    fun login(user: String, password: String)

    fun isSignUpEnabled(): Boolean

    fun isForgotPasswordEnabled(): Boolean

    fun signUp()

    fun forgotPassword()

    /**
     * A failed login (from the server) or a field left empty (found locally).
     */
    sealed class FormError {
        // As data classes, two errors with equal messages are equal, so repeated identical errors
        // compare the same.
        data class ServerError(val message: ErrorMessage) : FormError()
        data class LoginError(val message: ErrorMessage) : FormError()
        data class PasswordError(val message: ErrorMessage) : FormError()
    }
}
