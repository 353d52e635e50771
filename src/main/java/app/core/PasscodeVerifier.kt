package app.core

import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult

/**
 * Component responsible for verifying user passcode.
 */
interface PasscodeVerifier {
    /**
     * Stream of passcode verification results.
     */
    fun verificationResults(): Observable<VerificationResult>?

    fun checks(): StateHolder3.Checks?

    fun setRetryEnabled(retryAllowed: Boolean)

    /**
     * Toggles whether the verifier is visible.
     */
    fun setVisible(visible: Boolean)

    fun isVerifying(): Boolean

    /**
     * start and stop bracket verification; isVerifying reports whether it is in progress.
     */
    fun start()

    fun stop()

}
