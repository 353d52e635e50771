/*
 * Click handler for the buttons of the close-position confirmation dialog. The kind chosen at
 * construction decides what a click does: it either only dismisses the dialog, or first confirms
 * through the dialog's exchange and then dismisses it.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    private static void confirmAndDismiss(PositionCloseByConfirmationDialog target, View it) {
        Intrinsics.checkNotNullParameter(target, "this$0");
        // Confirmation is sent before the dialog is dismissed.
        target.getExchange().confirm();
        target.dismiss();
    }

    private static void dismissDialog(PositionCloseByConfirmationDialog target, View it) {
        Intrinsics.checkNotNullParameter(target, "this$0");
        target.dismiss();
    }

    public final PositionCloseByConfirmationDialog dialog;

    public final int kind;

    public DialogClickListener(PositionCloseByConfirmationDialog dialog, int kind) {
        int i = kind;
        PositionCloseByConfirmationDialog positionCloseByConfirmationDialog = dialog;
        this.kind = i;
        this.dialog = positionCloseByConfirmationDialog;
    }

    private void dispatchClick(View it) {
        // Kind 0 only dismisses; every other kind value, not just 1, confirms and then dismisses.
        switch(this.kind) {
            case 0:
                dismissDialog(this.dialog, it);
                break;
            default:
                confirmAndDismiss(this.dialog, it);
                break;
        }
    }

    @Override
    public final void onClick(View it) {
        dispatchClick(it);
    }
}
