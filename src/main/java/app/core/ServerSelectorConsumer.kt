package app.core

import android.widget.ArrayAdapter
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog
import io.reactivex.functions.Consumer

/**
 * Shows the server selector state: the API version (rewritten only when it differs, so a version
 * being typed is kept), the servers with the selected one checked, and Apply, which takes the
 * checked server (1-based) with the typed version and closes the dialog.
 */
class ServerSelectorConsumer(private val dialog: ServerSelectorDialog) : Consumer<ServerSelectorState> {
    override fun accept(state: ServerSelectorState) {
        val binding = dialog.binding
        val apiVersion = state.apiVersion.toString()
        if (binding.versionInput.text?.toString() != apiVersion) {
            binding.versionInput.setText(apiVersion)
        }
        val adapter = ArrayAdapter(dialog.requireContext(), android.R.layout.simple_list_item_single_choice, state.availableServers.map { it.key })
        binding.serverList.adapter = adapter
        binding.serverList.setItemChecked(state.selectedServerIndex, true)
        binding.applyButton.setOnClickListener {
            dialog.exchange.request(binding.serverList.checkedItemPosition + 1, binding.versionInput.text.toString())
            dialog.dismiss()
        }
    }
}
