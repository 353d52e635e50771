package com.fenvetro.dxmarket.client.ui.generic;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import app.core.BackKeyListener;
import app.core.DialogCancelListener;

public class DialogIndicator implements ConnectionIndicator.IndicatorCallback {

    public final ProgressDialog dialog;

    public boolean cancelled = false;

    public DialogIndicator(Context context, final CancelListener cancelListener) {
        dialog = new WaitDialog(this, context);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(new BackKeyListener(this, context));
        dialog.setOnCancelListener(new DialogCancelListener(this, cancelListener));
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
            Toast.makeText(dialog.getContext(), message, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    public interface CancelListener {
        void onCancel();
    }

}
