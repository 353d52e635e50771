/*
 * Handles a confirm click in a server selection dialog: reads a version number from the binding's
 * input field and the adapter item at a fixed position, reports both to the dialog's listener,
 * then closes the dialog.
 */
package app.core;

import android.view.View;
import android.widget.ArrayAdapter;

import com.fenvetro.dxmarket.client.ui.server.ServerSelectorDialog;
import com.fenvetro.dxmarket.library.databinding.SelectServerDialogBinding;

public final class ServerSelectClickListener implements View.OnClickListener {
    public final ServerSelectorDialog dialog;
    public final SelectServerDialogBinding binding;
    public final ArrayAdapter adapter;
    public final int position;

    public ServerSelectClickListener(ServerSelectorDialog dialog, SelectServerDialogBinding binding, ArrayAdapter adapter, int position) {
        this.dialog = dialog;
        this.binding = binding;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServerSelectorDialog dialog = this.dialog;
        SelectServerDialogBinding binding = this.binding;
        ArrayAdapter adapter = this.adapter;
        int position = this.position;
        // Empty or non-numeric input makes the handler return before dismiss runs,
        // so the dialog stays open and the listener is not called; a null item becomes "null".
        int version;
        try {
            // parseInt accepts a leading sign, so "-3" and "+3" pass, while surrounding spaces or
            // values outside the int range throw and end the click early.
            version = Integer.parseInt(binding.versionInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        dialog.listener.onServerSelected(version,
                String.valueOf(adapter.getItem(position)));
        // Dismissed only after the listener has received the selection.
        dialog.dismiss();
    }
}
