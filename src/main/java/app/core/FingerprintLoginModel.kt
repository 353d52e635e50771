/*
 * Declares the fingerprint login flow as a state stream, a login events stream and a confirmation
 * call.
 */
package app.core

import io.reactivex.Observable

/**
 * Quick login with a fingerprint: a confirmed fingerprint logs in again with the stored
 * authorization data; when the fingerprint can't be used the full login form takes over.
 */
interface FingerprintLoginModel {

    /** Which screen the flow shows. */
    enum class State { FINGERPRINT, LOGIN_FORM, PROGRESS }

    /**
     * Tells which of the three screens to show, apart from the stream of successful logins.
     */
    val state: Observable<State>

    /** The clients of the logins that succeeded, by fingerprint or by the form. */
    fun events(): Observable<LoginController>

    fun onFingerprintConfirmed()
}
