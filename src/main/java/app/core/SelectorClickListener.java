/*
 * Builds a fresh dialog on every click from the clicked view's context and shows it, so each
 * dialog is tied to the window that view sits in.
 */
package app.core;

import android.view.View;

/**
 * OrderTypeSelectorBinder's selector tap: opens the type dialog.
 */
public final class SelectorClickListener implements View.OnClickListener {
    public final OrderTypeSelectorBinder binder;
    public final OrderTypeDialogBuilder dialogBuilder;

    public SelectorClickListener(OrderTypeSelectorBinder binder, OrderTypeDialogBuilder dialogBuilder) {
        this.binder = binder;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View view) {
        dialogBuilder.build(view.getContext()).show();
    }
}
