package com.fenvetro.dxmarket.client.ui.server

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.RequestHandler
import app.core.ServerSelectorClickListener
import app.core.ResultDispatcher2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.SelectServerDialogBinding

/**
 * DialogFragment to show the server select dialog
 */
class ServerSelectorDialog(
    /**
     * The [RequestHandler] for this view
     */
    val exchange: RequestHandler,
) : DialogFragment() {

    /**
     * The binding is only valid between onViewCreated and view destruction; touching it outside
     * that window fails.
     */
    val binding: SelectServerDialogBinding by viewBinding(SelectServerDialogBinding::bind)

    /** Who a chosen server is reported to: the dialog itself, which hands it to [exchange]. */
    @JvmField val listener: ServerSelectorDialog = this

    /** Asks [exchange] for [server] (its 1-based place in the list) with the API version typed in. */
    fun onServerSelected(apiVersion: Int, server: String) {
        val servers = binding.serverList.adapter
        exchange.request((0 until servers.count).indexOfFirst { servers.getItem(it).toString() == server } + 1, apiVersion.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.select_server_dialog,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second argument tells the shared listener which button was pressed: 0 for decrement
        // here, 1 for increment below.
        binding.decrementApiLevelButton.setOnClickListener(
            ServerSelectorClickListener(
                this,
                0,
            ),
        )

        binding.incrementApiLevelButton.setOnClickListener(
            ServerSelectorClickListener(
                this,
                1,
            ),
        )

        // The state subscription is tied to the view lifecycle, so it is disposed when the view is
        // destroyed and a recreated view subscribes again instead of leaking the old one.
        exchange.state
            .subscribe(ResultDispatcher2(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }
}
