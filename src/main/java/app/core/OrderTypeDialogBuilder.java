/*
 * Builds a new dialog on each call from the binder's list as it stands at that moment. A dialog
 * that is already built keeps its rows if the list changes afterwards.
 */
package app.core;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Builds OrderTypeSelectorBinder's type dialog: one row per type the binder published last; a
 * tap on a row goes to the binder through ClickDispatcher2 (its kind 6) and closes the dialog.
 */
public final class OrderTypeDialogBuilder {
    public final OrderTypeSelectorBinder binder;
    public final OrderTypeSelectionHandler handler;

    public OrderTypeDialogBuilder(OrderTypeSelectorBinder binder, OrderTypeSelectionHandler handler) {
        this.binder = binder;
        this.handler = handler;
    }

    public AlertDialog build(Context context) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(rows).create();
        // typesState's current value, cast to the row list. Before the binder publishes anything
        // it is null, and the dialog then opens with no rows.
        List<OrderTypeItem> items = (List<OrderTypeItem>) binder.typesState.getValue();
        if (items != null) {
            for (OrderTypeItem item : items) {
                TextView row = new TextView(context);
                row.setText(item.title);
                // One dispatcher per row, bound to that row's item, so a tap reports the right
                // type. The dialog is dismissed after the dispatch, which works because dialog was
                // created before the rows.
                ClickDispatcher2 pick = new ClickDispatcher2(binder, item);
                row.setOnClickListener(view -> {
                    pick.onClick(view);
                    dialog.dismiss();
                });
                rows.addView(row);
            }
        }
        return dialog;
    }
}
