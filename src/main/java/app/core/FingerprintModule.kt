/*
 * Wires the fingerprint passcode screen. One subject carries verification results from the
 * fingerprint controller to both the screen and the passcode view model.
 */
package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.ui.fingerprint.FPHelperImpl
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class FingerprintModule(
    context: Context,
    securitySettings: SecuritySettings,
    userPreferences: QuoteStreams,
    private val maxAttempts: Int,
    initialAttempts: Int
) : PasscodeScreenModel {
    /**
     * Shared by the controller, as its result subject, and by the view model, so both see the same
     * results. Being a PublishSubject, it replays nothing to late subscribers.
     */
    private val verificationSubject: PublishSubject<VerificationResult> = PublishSubject.create()
    override val verificationResult: Observable<VerificationResult>
        get() = verificationSubject
    /**
     * The fingerprint helper receives the application context rather than the passed context.
     */
    override val passcodeHandler: PasscodeVerifier = FingerprintController(
        resultSubject = verificationSubject,
        fingerprintStore = securitySettings,
        fingerprintManager = context.applicationContext.let {
            FPHelperImpl(
                it
            )
        }
    )
    /**
     * Counts attempts from initialAttempts up to maxAttempts. The security store is read from the
     * app scope once, at construction.
     */
    override val passcodeState: PasscodeController = PasscodeViewModel(
        attemptsHolder = MutableCounter(initialAttempts),
        verificationResults = verificationSubject,
        settings = securitySettings,
        account = userPreferences,
        securityStore = context.getAppScope().securityStore.value,
        maxAttempts = maxAttempts
    )
}
