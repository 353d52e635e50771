package com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint

import common.EnterFingerprintViewModel
import common.FingerprintSetupExchange
import app.core.FingerprintVerifier
import app.core.PasscodeVerifier

class SetupFingerPrintExchangeImpl(
    private val fingerprintModel: PasscodeVerifier,
    private val onSuccess: () -> Unit,
    private val onCancel: () -> Unit
) : FingerprintSetupExchange {

    /**
     * The verifier's success callback forwards to onSuccess; there is no separate failure
     * callback.
     */
    override val enterFingerprintVM: EnterFingerprintViewModel =
        FingerprintVerifier(fingerprintModel, { onSuccess() })

    override fun enableFingerprint() {
        fingerprintModel.setFingerprintEnabled(true)
    }

    override fun skipFingerprint() {
        fingerprintModel.setFingerprintSkipped(true)
    }

    override fun cancel() {
        onCancel()
    }
}
