/*
 * Presents indications in a progress dialog. Cancellable messages appear in the dialog,
 * non-cancellable ones become a long toast and close the dialog, and hide dismisses it. The dialog
 * can be cancelled, and cancelling forwards to the optional CancelListener.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import app.core.BackKeyListener;

public class DialogIndicator implements ConnectionIndicator.IndicatorCallback {

    public final ProgressDialog dialog;

    public boolean cancelled = false;

    public DialogIndicator(Context context, final CancelListener cancelListener) {
        dialog = new WaitDialog(this, context);
        dialog.setCancelable(true);
        // BackKeyListener receives this indicator and the context to handle key presses on the
        // dialog.
        dialog.setOnKeyListener(new BackKeyListener(this, context));
        dialog.setOnCancelListener(d -> {
            // The mark is cleared before the callback runs; cancelListener may be null.
            cancelled = false;
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    @Override
    public void hide() {
        dialog.dismiss();
    }

    @Override
    public void show2(String message, boolean cancellable) {
        if (cancellable) {
            dialog.setMessage(message);
            dialog.show();
        } else {
            // The toast uses the dialog's context, so it appears even if the dialog was never
            // shown.
            Toast.makeText(dialog.getContext(), message, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    public interface CancelListener {
        void onCancel();
    }

}
