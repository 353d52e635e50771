/*
 * Dialog variant that shows the try-again prompt by rewriting its own title and message text.
 */
package com.fenvetro.dxmarket.client.ui.fingerprint

import android.widget.TextView
import app.core.VerificationSource
import com.taldalin.dx.R

class EnterFingerprintSingleDialog(enterFingerprintVM: VerificationSource) :
    EnterFingerprintDialog(enterFingerprintVM) {

    override fun showTryAgainMessage() {
        // Nothing happens when the dialog is detached from a context, and the !! assertions throw
        // if the container lacks either text view.
        context?.let { ctx ->
            content.findViewById<TextView>(R.id.dialog_title)!!.text =
                ctx.getString(R.string.fingerpint_try_again_title)
            content.findViewById<TextView>(R.id.dialog_text)!!.text =
                ctx.getString(R.string.fingerpint_try_again_text)
        }
    }
}
