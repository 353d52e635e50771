/*
 * Serves both buttons with one listener type: kind 0 calls the exchange's cancel, and any other
 * kind calls reset.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog

/**
 * The API level buttons of the server selector: 0 steps the level down, 1 up.
 */
class ServerSelectorClickListener(private val dialog: ServerSelectorDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) dialog.exchange.cancel() else dialog.exchange.reset()
    }
}
