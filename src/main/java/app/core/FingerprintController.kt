package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable

class FingerprintController(
    private val resultSubject: ResultSubject<VerificationResult>,
    private val fingerprintStore: FingerprintStore,
    private val fingerprintManager: StateHolder3
) : PasscodeVerifier {

    /**
     * The verify flag is read once here; later setVerifyEnabled calls do not reach this callback.
     */
    private val authCallback: StateHolder3.Listener = FingerprintCallback(this, fingerprintStore.isVerifyEnabled)

    override val result: Observable<VerificationResult>
        get() = resultSubject

    override val managerStatus: StateHolder3.Checks
        get() = fingerprintManager.checks

    /**
     * Backed directly by the store, so the value survives this controller.
     */
    override var isFingerprintEnabled: Boolean
        get() = fingerprintStore.isEnabled
        set(isEnabled) {
            this.fingerprintStore.isEnabled = isEnabled
        }

    override fun setVerifyEnabled(isEnabled: Boolean) {
        this.fingerprintStore.isVerifyEnabled = isEnabled
    }

    override fun startListening() {
        fingerprintManager.setListener(authCallback)
    }

    /**
     * Reset the manager before emitting, so subscribers never see a cancel while listening is
     * still active.
     */
    override fun cancel() {
        fingerprintManager.reset()
        resultSubject.onNext(VerificationResult.VERIFICATION_CANCELED)
    }
}
