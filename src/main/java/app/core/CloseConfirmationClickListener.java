/*
 * Click listener for a position close confirmation dialog, with the action picked by a kind fixed
 * at construction.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;

public final class CloseConfirmationClickListener implements View.OnClickListener {

    public final int kind;
    public final PositionCloseConfirmationDialog owner;

    public CloseConfirmationClickListener(PositionCloseConfirmationDialog positionCloseConfirmationDialog, int i) {
        this.kind = i;
        this.owner = positionCloseConfirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.dismiss();
                break;
            // Kind 0 dismisses the dialog itself; every other value dismisses the object returned
            // by getExchange instead.
            default:
                owner.getExchange().dismiss();
                break;
        }
    }

}
