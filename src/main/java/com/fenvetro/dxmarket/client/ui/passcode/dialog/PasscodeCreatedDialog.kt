package com.fenvetro.dxmarket.client.ui.passcode.dialog

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment

class PasscodeCreatedDialog : BaseConfirmationDialogFragment() {

    override val title: String
        get() = getString(R.string.passcode_create_success_title)

    override val message: String
        get() = getString(R.string.passcode_create_success_text)

    /**
     * The cancel label is empty, so this dialog offers only the confirm action; what the base
     * class does with an empty label isn't decided here.
     */
    override val cancelText: String
        get() = ""

    override val okText: String
        get() = getString(R.string.continue_text)

}
