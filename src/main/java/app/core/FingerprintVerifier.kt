/*
 * Wraps a PasscodeVerifier so a screen can receive its verification results, with ResultConsumer2
 * side effects on each result and on errors, and cancel forwarded to the model. Each subscription
 * to verificationResults starts the sensor listening. The listener callbacks do nothing here.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable

class FingerprintVerifier(
    private val fingerprintModel: PasscodeVerifier,
    @JvmField val onVerify: ResultProvider<Unit>
) : VerificationSource, StateHolder3.Listener {
    private val result = fingerprintModel.result
        .doOnNext(ResultConsumer2(this, 0))
        .doOnError(ResultConsumer2(this, 1))

    override fun cancel() {
        fingerprintModel.cancel()
    }

    /** The sensor listens from the moment a screen subscribes (a dialog asking for the finger). */
    override val verificationResults: Observable<VerificationResult> get() = result.doOnSubscribe { fingerprintModel.startListening() }

    override fun onCancel() {

    }

    override fun onError(errorCode: Int, message: CharSequence) {

    }

    override fun onSuccess() {

    }
}
