/*
 * Dialog that, on a retry, replaces its title and text with try-again strings and may relabel the
 * cancel button for passcode entry.
 */
package app.core

import android.widget.TextView

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.fingerprint.EnterFingerprintDialog

class FingerprintRetryDialog(enterFingerprintVM: VerificationSource) :
    EnterFingerprintDialog(enterFingerprintVM)
{
    override fun showTryAgainMessage() {
        // Does nothing when the dialog has no context, as when it is detached; each !! throws if
        // that view id is absent from content.
        this.context?.let {
            content.findViewById<TextView>(R.id.dialog_title)!!.text = it.getString(R.string.fingerpint_try_again_title)
            content.findViewById<TextView>(R.id.dialog_text)!!.text = it.getString(R.string.fingerpint_try_again_text)

            // The cancel button offers passcode entry only when the passcode is enabled in settings.
            if (it.getAppScope().navigator.current?.isPasscodeEnabled == true) {
                content.findViewById<TextView>(R.id.cancel_button)!!.text = it.getString(R.string.passcode_enter_title)
            }
        }
    }
}
