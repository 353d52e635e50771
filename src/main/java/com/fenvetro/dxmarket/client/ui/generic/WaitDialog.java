/*
 * Progress dialog created by DialogIndicator that resets its progress value to 0 each time it
 * starts.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog extends ProgressDialog  {

    public WaitDialog(DialogIndicator indicator, Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        setProgress(0);
    }
}
