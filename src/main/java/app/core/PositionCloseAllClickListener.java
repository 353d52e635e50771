/*
 * Click handler for the close-all confirmation dialog, where mode picks the action. Mode 0
 * dismisses the dialog, and any other value calls closeAll on the dialog's exchange.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PositionCloseAllClickListener implements View.OnClickListener {
    public final int mode;
    public final PositionCloseAllConfirmationDialog dialog;

    public PositionCloseAllClickListener(PositionCloseAllConfirmationDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The dialog is a bottom-sheet fragment here, so this branch only dismisses the
                // sheet and leaves the exchange alone.
                com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet = this.dialog;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                bottomSheet.dismiss();
                return;
            default:
                PositionCloseAllConfirmationDialog positionCloseAllConfirmationDialog = this.dialog;
                Intrinsics.checkNotNullParameter(positionCloseAllConfirmationDialog, "this$0");
                positionCloseAllConfirmationDialog.getExchange().closeAll();
                return;
        }
    }
}
