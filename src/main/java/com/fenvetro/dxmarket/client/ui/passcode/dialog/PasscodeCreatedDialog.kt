/*
 * Confirmation dialog shown once a passcode has been created; it gives the base dialog a success
 * title and message, a continue label, and an empty cancel label.
 */
package com.fenvetro.dxmarket.client.ui.passcode.dialog

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment

class PasscodeCreatedDialog : BaseConfirmationDialogFragment() {

    override fun getTitle(): String = getString(R.string.passcode_create_success_title)

    override fun getMessage(): String = getString(R.string.passcode_create_success_text)

    override fun getCancelText(): String = ""

    override fun getOkText(): String = getString(R.string.continue_text)

}
