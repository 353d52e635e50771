package app.core

import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenvetro.dxmarket.client.ui.server.ServerInputDialog
import com.taldalin.dx.R
import com.taldalin.dx.databinding.ServerDialogBinding

/**
 * OK of the add-server dialog, as the server branch of [ClickDispatcher] (which also serves the
 * watchlist and study screens): a blank title, a balancer URL that is no web URL, a blank platform
 * or a direct address not of the form [ServerInputDialog.serverAddressPattern] shows its error and
 * keeps the dialog open; otherwise the server is added and the dialog closes.
 */
class ServerInputClickListener(
    private val binding: ServerDialogBinding,
    private val dialog: ServerInputDialog,
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val title = binding.titleInput.text.toString()
        if (title.isBlank()) {
            dialog.showError(R.string.server_title_needed)
            return
        } else if (binding.balancerCheckBox.isChecked) {
            val balancerUrl = binding.balancerUrlInput.text.toString()
            val platform = binding.platformInput.text.toString()
            if (!Patterns.WEB_URL.matcher(balancerUrl).matches()) {
                dialog.showError(R.string.balancer_format_error)
                return
            } else if (platform.isBlank()) {
                dialog.showError(R.string.balancer_platform_needed)
                return
            }
            dialog.listener.addBalancerServer(title, balancerUrl, platform)
        } else {
            val address = binding.serverAddressInput.text.toString()
            if (!address.matches(Regex(ServerInputDialog.serverAddressPattern))) {
                dialog.showError(R.string.server_format_error)
                return
            }
            dialog.listener.addServer(title, address)
        }
        alertDialog.dismiss()
    }
}
