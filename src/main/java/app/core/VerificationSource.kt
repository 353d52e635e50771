/*
 * Exposes a stream of verification results along with a cancel call.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable

interface VerificationSource {
    val verificationResults: Observable<VerificationResult>
    fun cancel()
}
