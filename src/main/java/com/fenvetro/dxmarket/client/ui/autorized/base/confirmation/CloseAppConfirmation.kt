package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import app.core.appNavigator
import app.core.getAuthorizedScope
import app.core.isAuthorized
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment

class CloseAppConfirmation : BaseConfirmationDialogFragment() {

    override fun getCancelText(): String = getString(R.string.no)

    override fun getOkText(): String = getString(R.string.yes)

    override fun getMessage(): String = getString(R.string.confirm_exit)

    override fun getTitle(): String = getString(R.string.confirm)

    /**
     * Listeners are registered in the constructor, so every instance, including one recreated by
     * the system, carries them.
     */
    init {
        isCancelable = true

        addOkAndDismissListener {
            (requireActivity() as? SmartphoneSideNavigationActivity)?.takeIf { it.isAuthorized }?.let {
                it.getAuthorizedScope().appNavigator().exit()
            }
        }

        addCancelAndDismissListener(dismissOnCancel)
    }
}
