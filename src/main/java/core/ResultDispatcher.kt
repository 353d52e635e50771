package core

import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.functions.Consumer

/**
 * Ends the fingerprint setup offer by the scan's outcome: a verified scan closes the offer (the
 * exchange has already been told), a cancelled, aborted or locked-out scan cancels the setup; a
 * failed scan leaves the scan dialog open for another try.
 */
class ResultDispatcher(private val dialog: SetupFingerPrintDialog) : Consumer<VerificationResult> {
    override fun accept(result: VerificationResult) {
        when (result) {
            VerificationResult.VERIFIED -> dialog.dismiss()
            VerificationResult.VERIFICATION_FAILED,
            VerificationResult.VERIFICATION_FINGERPRINT_FAILED -> Unit
            else -> dialog.cancelSetup()
        }
    }
}
