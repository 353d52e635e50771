/*
 * Maps fingerprint sensor callbacks onto the controller's result subject. Success also enables
 * verification when the starting flag was off. Errors are split into lockout, permanent lockout
 * and abort. An unrecognised finger gives a failure result.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult

/**
 * Turns the sensor's answers into the [controller]'s verification results. [verifyEnabled] tells
 * whether the device was known to check fingerprints when listening began; the first recognised
 * finger on a device not known so marks it as one that does.
 */
class FingerprintCallback(
    private val controller: FingerprintController,
    private val verifyEnabled: Boolean
) : StateHolder3.Listener {

    override fun onSuccess() {
        // verifyEnabled is a val that never changes, so on such a callback every success calls
        // setVerifyEnabled again.
        if (!verifyEnabled) controller.setVerifyEnabled(true)
        // The enable call runs before VERIFIED reaches the subject's subscribers.
        controller.resultSubject.onNext(VerificationResult.VERIFIED)
    }

    /**
     * Android's lockout codes (7 for a while, 9 until the device is unlocked otherwise) are kept
     * apart; any other error aborts the check.
     */
    override fun onError(errorCode: Int, errorMessage: CharSequence) {
        // For example, code 7 gives LOCKOUT, 9 gives LOCKOUT_PERMANENT, and 5 gives ABORTED.
        controller.resultSubject.onNext(
            when (errorCode) {
                LOCKOUT -> VerificationResult.VERIFICATION_LOCKOUT
                LOCKOUT_PERMANENT -> VerificationResult.VERIFICATION_LOCKOUT_PERMANENT
                else -> VerificationResult.VERIFICATION_ABORTED
            }
        )
    }

    /** A finger the sensor did not recognise. */
    override fun onCancel() {
        controller.resultSubject.onNext(VerificationResult.VERIFICATION_FINGERPRINT_FAILED)
    }

    private companion object {
        const val LOCKOUT = 7
        const val LOCKOUT_PERMANENT = 9
    }
}
