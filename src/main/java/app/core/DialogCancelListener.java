/*
 * Handles a dialog's cancel event for one of two callers, chosen by the constructor used and
 * recorded in kind. Kind 0 clears a dialog indicator's cancelled flag and calls its optional
 * listener. Kind 1 writes the editor's pending expiration choice into an order model and refreshes
 * the selector text.
 */
package app.core;

import android.content.DialogInterface;

import com.fenvetro.dxmarket.client.ui.generic.DialogIndicator;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * 0 for the dialog-indicator form and 1 for the expiration-editor form; onCancel casts source
     * and extra according to it.
     */
    public final int kind;

    public final Object source;

    public final Object extra;

    public DialogCancelListener(DialogIndicator dialogIndicator, DialogIndicator.CancelListener cancelListener) {
        this.kind = 0;
        this.source = dialogIndicator;
        this.extra = cancelListener;
    }

    public DialogCancelListener(OrderExpirationEditor orderExpirationEditor, EditableOrderModel editableOrderModel) {
        this.kind = 1;
        this.source = orderExpirationEditor;
        this.extra = editableOrderModel;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogIndicator dialogIndicator = (DialogIndicator) this.source;
                DialogIndicator.CancelListener cancelListener = (DialogIndicator.CancelListener) this.extra;
                // Cleared before the optional callback runs; with a null listener the method ends
                // here.
                dialogIndicator.cancelled = false;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                    return;
                }
                return;
            // Every kind other than 0 lands here, and only the constructor taking an expiration
            // editor sets 1.
            default:
                OrderExpirationEditor orderExpirationEditor = (OrderExpirationEditor) this.source;
                EditableOrderModel editableOrderModel = (EditableOrderModel) this.extra;
                editableOrderModel.parameters.expiration = orderExpirationEditor.expirationChoice;
                editableOrderModel.parameters.expireAt = orderExpirationEditor.customExpiryTime;
                // selectedExpiration is synced first so the selector text shows the choice just
                // written to the model.
                orderExpirationEditor.selectedExpiration = orderExpirationEditor.expirationChoice;
                orderExpirationEditor.expirationSelector.getValue().setText(orderExpirationEditor.formatExpiration(orderExpirationEditor.selectedExpiration));
                return;
        }
    }
}
