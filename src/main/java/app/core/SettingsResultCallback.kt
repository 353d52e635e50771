/*
 * Runs whenever the user returns from the settings screen, and only enrolment decides what
 * follows. Enrolment is queried anew each time, so a fingerprint added in settings counts at once.
 */
package app.core

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog

/**
 * Back from the security settings: with a fingerprint now enrolled the scan starts, otherwise the
 * setup is cancelled.
 */
class SettingsResultCallback(private val dialog: SetupFingerPrintDialog) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // requireContext throws if the dialog is no longer attached when the result arrives.
        if (FingerprintManagerCompat.from(dialog.requireContext()).hasEnrolledFingerprints()) {
            dialog.startFingerprintAuth()
        } else {
            dialog.cancelSetup()
        }
    }
}
