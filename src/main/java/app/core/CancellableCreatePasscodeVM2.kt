/*
 * A passcode-creation view model whose cancel also runs an extra hook when the base class does not
 * handle the cancel itself.
 */
package app.core

import kotlin.Unit
import android.content.res.Resources
import com.fenvetro.dxmarket.client.ui.passcode.create.CreatePasscodeVMImpl
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable

internal class CancellableCreatePasscodeVM2(
    verificationObservable: Observable<VerificationResult>,
    maxAttempts: Int,
    resources: Resources,
    callback: (String?) -> Unit,
    val onCancel: () -> Unit
) : CreatePasscodeVMImpl(verificationObservable, maxAttempts, resources, callback) {

    /**
     * Runs onCancel only when super.cancel() returns false. It returns true in both cases, so a
     * caller always treats the cancel as handled.
     */
    override fun cancel(): Boolean {
        if (!super.cancel()) {
            onCancel()
        }
        return true
    }
}
