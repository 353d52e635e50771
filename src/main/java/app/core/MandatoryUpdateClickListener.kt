/*
 * Hands the store URL to whatever app handles viewing it. If no app can, startActivity throws
 * ActivityNotFoundException.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenvetro.dxmarket.client.ui.app.main.mandatory.MandatoryUpdateFragment

/**
 * Opens the store page from the screen's arguments, where the new version is installed.
 */
class MandatoryUpdateClickListener(private val fragment: MandatoryUpdateFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.args.storeUrl)))
    }
}
