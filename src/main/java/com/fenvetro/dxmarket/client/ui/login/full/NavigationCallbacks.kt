/*
 * Turns login form actions into navigation on the full login fragment. Clear and submit open the
 * server selector and server input dialogs through its navigation controller. SetText and setHint
 * both parse their argument as a URI and open it with a view intent.
 */
package com.fenvetro.dxmarket.client.ui.login.full

import android.content.Intent
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import app.core.ActionListener
import com.taldalin.dx.R

internal class NavigationCallbacks(
    private val fragment: FullLoginFormFragment
) : ActionListener {
    override fun clear() {
        fragment.navController.navigate(ActionOnlyNavDirections(
            R.id.show_select_server_dialog
        ))
    }

    override fun submit() {
        fragment.navController.navigate(ActionOnlyNavDirections(
            R.id.show_input_server_dialog
        ))
    }

    override fun setText(s: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
        fragment.startActivity(intent)
    }

    override fun setHint(s: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
        fragment.startActivity(intent)
    }
}
