/*
 * A confirmation dialog that tells the user a newer version exists. Its OK button opens storeUrl
 * with an ACTION_VIEW intent, and its cancel button only dismisses the dialog.
 */
package com.fenvetro.dxmarket.client.ui.autorized.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment

class LatestVersionAvailableDialog(
    val storeUrl: String
) : BaseConfirmationDialogFragment() {

    override fun getMessage(): String = getString(R.string.remote_config_latest_version_dialog_text)

    override fun getTitle(): String = getString(R.string.remote_config_latest_version_dialog_title)

    override fun getOkText(): String = getString(R.string.remote_config_update)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog cannot close it, so one of the two buttons
        // must be used.
        isCancelable = false
        addCancelAndDismissListener(dismissOnCancel)
        addOkAndDismissListener {
            // If no installed app can handle the parsed URL, startActivity throws
            // ActivityNotFoundException.
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
            )
        }
    }
}
