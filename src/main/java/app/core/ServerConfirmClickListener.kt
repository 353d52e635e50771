/*
 * On confirm, sends the dialog's exchange the checked list position plus one and the version
 * field's text, then dismisses the dialog.
 */
package app.core

import android.view.View
import android.widget.ArrayAdapter
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog
import com.fenvetro.dxmarket.library.databinding.SelectServerDialogBinding

/**
 * Apply of ResultDispatcher2's kind 9: asks for the checked server (1-based) with the typed API
 * version and closes the dialog.
 */
class ServerConfirmClickListener(
    private val dialog: ServerSelectorDialog,
    private val binding: SelectServerDialogBinding,
    private val adapter: ArrayAdapter<*>,
    private val state: ServerSelectorState,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // checkedItemPosition is -1 when nothing is checked, which sends 0; the first row sends 1.
        dialog.exchange.request(binding.serverList.checkedItemPosition + 1, binding.versionInput.text.toString())
        dialog.dismiss()
    }
}
