/*
 * Passcode-creation view model that adds an external cancel callback to the base implementation.
 */
package app.core

import kotlin.Unit
import android.content.res.Resources
import com.fenvetro.dxmarket.client.ui.passcode.create.CreatePasscodeVMImpl
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable

class CancellableCreatePasscodeVM(
    verificationObservable: Observable<VerificationResult>,
    limit: Int,
    resources: Resources,
    onPasscode: Function1<String?, Unit>,
    private val cancelCallback: Function0<Unit>
) :
    CreatePasscodeVMImpl(verificationObservable, limit, resources, onPasscode) {
    /**
     * When the base cancel returns false, the callback runs instead. Either way true is returned,
     * so callers always treat cancel as handled.
     */
    override fun cancel(): Boolean {
        val cancel = super.cancel()
        if (!cancel) {
            cancelCallback.invoke()
        }
        return true
    }
}
