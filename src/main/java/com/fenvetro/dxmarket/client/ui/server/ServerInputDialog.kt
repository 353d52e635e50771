/*
 * Builds an AlertDialog around the server dialog layout, where a checkbox swaps the direct-address
 * field for the balancer URL and platform fields. The OK handler is attached only once the dialog
 * shows, replacing the default one that would dismiss it. The handler gets the binding, this
 * fragment and the dialog. showError writes into the same layout, and Listener turns entries into
 * StatusSource.addEnvironment calls.
 */
package com.fenvetro.dxmarket.client.ui.server

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.ClickDispatcher
import app.core.StatusSource
import com.taldalin.dx.R
import com.taldalin.dx.databinding.ServerDialogBinding

/**
 * The add-server dialog of the debug server selector: a title and either a direct
 * `[ssl://]host:port` address or, with "balancer" ticked, a balancer URL and a platform name.
 * OK is checked by [ClickDispatcher] (its server kind), which keeps the dialog open on an error.
 */
class ServerInputDialog(exchange: StatusSource) : DialogFragment() {

    @JvmField
    val listener = Listener(exchange)

    /**
     * Kept for showError, and null until onCreateDialog runs.
     */
    private var binding: ServerDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stored in the field before use, so showError reaches the same views.
        val binding = ServerDialogBinding.inflate(layoutInflater).also { binding = it }
        // Only visibility changes, so hidden fields keep their text.
        binding.balancerCheckBox.setOnCheckedChangeListener { _, balancer ->
            binding.serverAddressInput.visibility = if (balancer) View.GONE else View.VISIBLE
            binding.balancerUrlInput.visibility = if (balancer) View.VISIBLE else View.GONE
            binding.platformInput.visibility = if (balancer) View.VISIBLE else View.GONE
        }
        // The positive listener is null here; the real one is set below once the dialog is shown.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.loginui_add_server_title)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Set on show, so a wrong entry does not close the dialog.
        dialog.setOnShowListener {
            // getButton returns the button only after the dialog is shown, hence the show
            // listener.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClickDispatcher(binding, this, dialog))
        }
        return dialog
    }

    fun showError(@StringRes message: Int) {
        // Does nothing if the dialog was never created.
        binding?.errorText?.apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }

    /**
     * Passes an entered server on: a direct one has no platform.
     */
    class Listener(private val exchange: StatusSource) {
        /**
         * A direct server is passed an empty platform.
         */
        fun addServer(title: String, address: String) = exchange.addEnvironment(title, address, "")

        fun addBalancerServer(title: String, balancerUrl: String, platform: String) =
            exchange.addEnvironment(title, balancerUrl, platform)
    }

    companion object {
        const val serverAddressPattern = "(ssl://)?[\\w.-]+:\\d{1,5}"
    }
}
