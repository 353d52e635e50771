/*
 * Merges three sources into one screen state for fingerprint login: the verification results, the
 * login model's state and a subject that forces the form. onFingerprintConfirmed starts a login
 * from stored authorization data, and events() reports the client once the login model reaches
 * LoggedIn. Idle login states change nothing, and every subscriber to state first sees
 * FINGERPRINT.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FingerprintLoginModelImpl(
    private val loginModel: ScopeHolder,
    private val authStore: AuthStorage,
    verificationResult: Observable<VerificationResult>
) : FingerprintLoginModel {

    /**
     * A PublishSubject reaches only current subscribers, so a LOGIN_FORM pushed before anyone
     * subscribes to state is lost.
     */
    private val formOnly = PublishSubject.create<FingerprintLoginModel.State>()

    /**
     * Starts on the fingerprint; a lockout or a cancelled check falls back to the form. A running
     * login shows progress, a failed one the form (which shows the error).
     */
    override val state: Observable<FingerprintLoginModel.State> = Observable.merge(
        formOnly,
        verificationResult.filter { it in FALLBACK_RESULTS }.map { FingerprintLoginModel.State.LOGIN_FORM },
        loginModel.state.filter { it !is ScopeHolder.State.Idle }.map {
            if (it is ScopeHolder.State.Failed) FingerprintLoginModel.State.LOGIN_FORM
            else FingerprintLoginModel.State.PROGRESS
        }
    ).startWith(FingerprintLoginModel.State.FINGERPRINT)

    override fun events(): Observable<LoginController> =
        loginModel.state.ofType(ScopeHolder.State.LoggedIn::class.java).map { it.client }

    /**
     * Without stored authorization data there is nothing to log in with: the form is the only way.
     */
    override fun onFingerprintConfirmed() {
        authStore.getAuthorizationData()?.let { loginModel.login(it) }
            ?: formOnly.onNext(FingerprintLoginModel.State.LOGIN_FORM)
    }

    private companion object {
        val FALLBACK_RESULTS = setOf(
            VerificationResult.VERIFICATION_CANCELED,
            VerificationResult.VERIFICATION_LOCKOUT,
            VerificationResult.VERIFICATION_LOCKOUT_PERMANENT
        )
    }
}
