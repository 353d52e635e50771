/*
 * A confirmation dialog that cannot be cancelled and that offers passcode setup. It drives a
 * Controller: start on every dialog start, pause on OK and cancel on Cancel. Both buttons also
 * dismiss the dialog.
 */
package com.fenvetro.dxmarket.client.ui.login.onboarding.passcode

import android.os.Bundle
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment
import app.core.Controller

class SetupPasscodeDialog(private val exchange: Controller) : BaseConfirmationDialogFragment() {

    override fun getTitle(): String = getString(R.string.passcode_setup_title)

    override fun getMessage(): String = getString(R.string.passcode_setup_text)

    override fun getOkText(): String = getString(R.string.setup)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        addOkAndDismissListener { exchange.pause() }
        addCancelAndDismissListener { exchange.cancel() }
    }

    override fun onStart() {
        super.onStart()
        // Called again each time the dialog returns to the foreground.
        exchange.start()
    }
}
