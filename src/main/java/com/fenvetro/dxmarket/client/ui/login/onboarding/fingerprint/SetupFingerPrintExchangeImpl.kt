/*
 * Adapts a PasscodeVerifier and two callbacks to FingerprintSetupExchange. Enabling or skipping
 * sets the verifier's fingerprint flag, and cancelling runs onCancel.
 */
package com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint

import app.core.FingerprintSetupExchange
import app.core.FingerprintVerifier
import app.core.PasscodeVerifier
import app.core.VerificationSource

class SetupFingerPrintExchangeImpl(
    private val fingerprintModel: PasscodeVerifier,
    private val onSuccess: () -> Unit,
    private val onCancel: () -> Unit
) : FingerprintSetupExchange {

    /**
     * This is initialized once, so the dialog's subscription and the prompt it shows share one
     * view model. onSuccess is handed to that verifier.
     */
    override val enterFingerprintVM: VerificationSource =
        FingerprintVerifier(fingerprintModel, { onSuccess() })

    override fun enableFingerprint() {
        fingerprintModel.isFingerprintEnabled = true
    }

    override fun skipFingerprint() {
        fingerprintModel.isFingerprintEnabled = false
    }

    override fun cancel() {
        onCancel()
    }
}
