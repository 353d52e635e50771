package app.core

import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult

/**
 * The fingerprint model: its verification results, the sensor's checks, the user's setting, and
 * listening to the sensor.
 */
interface PasscodeVerifier {
    val result: Observable<VerificationResult>

    val managerStatus: StateHolder3.Checks

    var isFingerprintEnabled: Boolean

    fun setVerifyEnabled(isEnabled: Boolean)

    fun startListening()

    fun cancel()
}
