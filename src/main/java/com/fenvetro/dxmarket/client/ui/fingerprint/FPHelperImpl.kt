/*
 * Bridges fingerprint authentication through FingerprintManagerCompat to a StateHolder3 listener.
 * setListener stores the listener and starts one authentication with a fresh cancellation signal.
 * The callbacks below forward success, rejection and selected errors to that listener, and reset
 * cancels the signal and drops the listener. The availability checks are built lazily on the first
 * getChecks call.
 */
package com.fenvetro.dxmarket.client.ui.fingerprint

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.core.FingerprintChecker
import app.core.StateHolder3

class FPHelperImpl(context: Context) :
    FingerprintManagerCompat.AuthenticationCallback(),
    StateHolder3 {

    private val fingerprintManager: FingerprintManagerCompat =
        FingerprintManagerCompat.from(context.applicationContext)
    private val availability: Lazy<StateHolder3.Checks> = lazy {
        FingerprintChecker(context)
    }
    private var cancellationSignal: CancellationSignal? = null
    private var callback: StateHolder3.Listener? = null

    override fun getChecks(): StateHolder3.Checks = availability.value

    override fun reset() {
        cancellationSignal?.let {
            it.cancel()
            // Clearing the signal lets a later setListener create a fresh one.
            cancellationSignal = null
        }
        callback = null
    }

    override fun setListener(authenticationCallback: StateHolder3.Listener?) {
        // Without detected hardware or enrolled fingerprints, nothing starts and the new listener
        // is not stored.
        if (!fingerprintManager.isHardwareDetected || !fingerprintManager.hasEnrolledFingerprints()
        ) return

        callback = authenticationCallback
        cancellationSignal = CancellationSignal()
        fingerprintManager.authenticate(null, 0, cancellationSignal, this, null)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Only these error codes are passed on to the listener
        when (errorCode) {
            1, 2, 3, 4, 7, 8, 9 ->
                callback?.onError(errorCode, errString)
        }
    }

    override fun onAuthenticationFailed() {
        // A rejected fingerprint reaches the listener as onCancel rather than onError.
        callback?.onCancel()
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        callback?.onSuccess()
    }
}
