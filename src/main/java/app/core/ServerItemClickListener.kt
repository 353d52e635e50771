/*
 * Marks the clicked row as checked in the server list. The confirm listener reads that row back
 * through checkedItemPosition.
 */
package app.core

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog
import com.fenvetro.dxmarket.library.databinding.SelectServerDialogBinding

/**
 * Server list clicks of ResultDispatcher2's kind 9: the clicked server becomes the checked one.
 */
class ServerItemClickListener(
    private val binding: SelectServerDialogBinding,
    private val dialog: ServerSelectorDialog,
    private val adapter: ArrayAdapter<*>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.serverList.setItemChecked(position, true)
    }
}
