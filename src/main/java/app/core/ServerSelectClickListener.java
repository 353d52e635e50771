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
        // parseInt throws NumberFormatException on empty or non-numeric input before dismiss runs,
        // so the dialog stays open and the listener is not called; a null item becomes "null".
        dialog.listener.onServerSelected(Integer.parseInt(binding.versionInput.getText().toString()),
                String.valueOf(adapter.getItem(position)));
        dialog.dismiss();
    }
}
