package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult

/**
 * Source of passcode verification results that can be cancelled.
 */
interface VerificationSource {
    val verificationResults: StateFlow<VerificationResult>
    fun cancel()
}
