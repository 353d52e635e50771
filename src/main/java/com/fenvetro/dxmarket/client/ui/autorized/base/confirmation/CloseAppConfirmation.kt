package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import androidx.navigation.fragment.NavHostFragment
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

        // No takes the question off its own flow's back stack: the dialog navigator would pop the
        // flow's primary fragment instead when that is a flow too (the watchlist tab).
        addCancelAndDismissListener { (parentFragment as? NavHostFragment)?.navController?.popBackStack() }
    }
}
