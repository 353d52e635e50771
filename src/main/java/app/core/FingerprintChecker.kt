/*
 * Reports fingerprint support: enabled when sensor hardware is present, visible only when hardware
 * is present and at least one fingerprint is enrolled.
 */
package app.core

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

class FingerprintChecker(val context: Context) : StateHolder3.Checks {
    override fun isEnabled(): Boolean {
        return FingerprintManagerCompat.from(context).isHardwareDetected()
    }

    override fun isVisible(): Boolean {
        return with(FingerprintManagerCompat.from(context)) {
            isHardwareDetected() && hasEnrolledFingerprints()
        }
    }
}
