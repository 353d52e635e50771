/*
 * Backs the login form. It builds an environment controller from the selected environment and the
 * demo/live value. It exposes one error stream that merges server failures from the login model
 * with local validation errors. It builds the server selector exchange from the API version, the
 * environment and a debug flag. login checks the input locally before handing credentials to the
 * model, and the sign-up and forgot-password actions read the same settings fields that their
 * enabled checks test.
 */
package com.fenvetro.dxmarket.client.ui.login.fragment

import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import io.reactivex.subjects.PublishSubject
import app.core.ActionListener
import app.core.CombinedStateHolder
import app.core.ConnectionSession
import app.core.EnvironmentStore
import app.core.ErrorMessage
import app.core.AppSettings
import app.core.KeyedCollection
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import app.core.RxOptional
import app.core.ScopeHolder
import app.core.ServerSelectorButtonExchange
import app.core.ValueHolder5
import app.core.VisibilityController
import app.core.emptyOptional
import app.core.flatMapOptional
import com.taldalin.dx.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class LoginFormExchangeImpl(
    apiVersion : Observable<Int>,
    selectedEnvironment : Observable<KeyedCollection>,
    demoLiveValue : ValueHolder5<DemoLiveEnvironmentDescriptor.Key>,
    private val loginModel : ScopeHolder,
    private val loginExchangeNavDelegate : ActionListener,
    private val settings : AppSettings,
    private val preferences : ApplicationPreferences,
) : ConnectionSession {

    override val environmentState : VisibilityController = EnvironmentStore(selectedEnvironment, demoLiveValue)

    /**
     * Starts at false so a new subscriber gets the current flag at once; in this class it is only
     * ever set to true.
     */
    private val debugModeSubject = BehaviorSubject.createDefault(false)
    /**
     * Holds nothing, so a validation error emitted before a subscriber attaches is never seen by
     * it.
     */
    private val validationError = PublishSubject.create<ConnectionSession.FormError>()
    override val errors : Observable<ConnectionSession.FormError> = Observable.merge(
        loginModel.state.observeOn(AndroidSchedulers.mainThread()).flatMapOptional {
            // Only Failed states become ServerError; the other states yield an empty optional and
            // emit nothing.
            when (it) {
                is ScopeHolder.State.Failed -> {
                    it.error.msg.let { error -> RxOptional(ConnectionSession.FormError.ServerError(error)) }
                }
                ScopeHolder.State.Idle, ScopeHolder.State.Loading, is ScopeHolder.State.LoggedIn -> emptyOptional()
            }
        },
        validationError
    )

    override val serverSelectorButtonExchange : ServerSelectorButtonExchange = CombinedStateHolder(
        apiVersion,
        selectedEnvironment,
        debugModeSubject,
        { loginExchangeNavDelegate.clear() },
        { loginExchangeNavDelegate.submit() }
    )

    override fun login(user : String, password : String) {
        // Traced cases: user "" with password "debug" turns on debug with no error; user "bob"
        // with password "" gives PasswordError; user "" with password "x" gives LoginError; both
        // empty gives PasswordError, because the password is checked first.
        if (user.isEmpty() || password.isEmpty()) {
            // "debug" as password with an empty login turns on debug mode
            if (password == "debug") {
                debugModeSubject.onNext(true)
            } else if (password.isEmpty()) {
                validationError.onNext(ConnectionSession.FormError.PasswordError(ErrorMessage(R.string.drawer_password_empty)))
            } else {
                validationError.onNext(ConnectionSession.FormError.LoginError(ErrorMessage(R.string.drawer_login_empty)))
            }
        } else {
            val credentials = CredentialsTO(user, password)
            // Only emptiness is checked, so whitespace-only input reaches the model.
            loginModel.login(credentials)
        }
    }

    /**
     * Returns true only when settings.type is set, which signUp then requires.
     */
    override fun isSignUpEnabled() : Boolean {
        return settings.type != null
    }

    /**
     * Returns true only when settings.currency is set, which forgotPassword then requires.
     */
    override fun isForgotPasswordEnabled() : Boolean {
        return settings.currency != null
    }

    override fun signUp() {
        // The flag is written before the URL is read, so it is set even when a missing URL throws
        // IllegalStateException.
        preferences.isSignupScreenShown.set(true)
        val url = settings.type ?: error("No signup URL")
        loginExchangeNavDelegate.setText(url)
    }

    override fun forgotPassword() {
        val url = settings.currency ?: error("No forgot password URL")
        // Throws IllegalStateException when isForgotPasswordEnabled would return false.
        loginExchangeNavDelegate.setHint(url)
    }
}
