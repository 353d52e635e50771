/*
 * Adapts a fingerprint manager and stored security settings to the PasscodeVerifier contract,
 * publishing outcomes on a shared subject. startListening attaches a single callback, built once
 * from the biometric-support flag read at construction. cancel resets the manager and pushes
 * VERIFICATION_CANCELED into the same subject that result exposes.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable
import io.reactivex.subjects.Subject

class FingerprintController(
    internal val resultSubject: Subject<VerificationResult>,
    private val fingerprintStore: SecuritySettings,
    private val fingerprintManager: StateHolder3
) : PasscodeVerifier {

    /**
     * The biometric-support value is read once here, so a later setVerifyEnabled call updates the
     * store but not the value this callback already received.
     */
    private val authCallback: StateHolder3.Listener = FingerprintCallback(this, fingerprintStore.isBiometricSupported)

    override val result: Observable<VerificationResult>
        get() = resultSubject

    override val managerStatus: StateHolder3.Checks
        get() = fingerprintManager.getChecks()

    override var isFingerprintEnabled: Boolean
        get() = fingerprintStore.isFingerprintEnabled
        set(isEnabled) {
            this.fingerprintStore.isFingerprintEnabled = isEnabled
        }

    override fun setVerifyEnabled(isEnabled: Boolean) {
        this.fingerprintStore.isBiometricSupported = isEnabled
    }

    override fun startListening() {
        fingerprintManager.setListener(authCallback)
    }

    override fun cancel() {
        fingerprintManager.reset()
        // Goes through the subject so that subscribers to result see the cancellation.
        resultSubject.onNext(VerificationResult.VERIFICATION_CANCELED)
    }
}
