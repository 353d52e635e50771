/*
 * Protects a wait dialog from a single accidental back press by asking for a second press before
 * the dialog is cancelled.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.DialogIndicator;

/**
 * Back key on a wait dialog: the first press only marks the indicator as cancelling and shows a
 * hint; the next press cancels the dialog as usual, and its cancel listener clears the mark.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final DialogIndicator indicator;

    public final Context context;

    public BackKeyListener(DialogIndicator indicator, Context context) {
        this.indicator = indicator;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false hands the key to the dialog's own handling, so once the mark is set the
        // next back press cancels the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK || indicator.cancelled) {
            return false;
        }
        // Both the down and up events of the first press are consumed, but only the up event sets
        // the mark and shows the hint, and it does so once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            indicator.cancelled = true;
            Toast.makeText(context, R.string.uievent_press_back_again_to_cancel, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
