/*
 * Keeps a priced order's display in step with editor events. An instrument update and a full
 * refresh rebind the model the base editor currently holds, while a quote update rebinds the order
 * that arrives with it. Subclasses supply only bindOrder and report the user's side choice through
 * listener.
 */
package app.core;

import android.content.Context;
import android.view.View;

/**
 * Part of an order entry form that shows the priced order itself (its side and whether it may be
 * changed); user choices go to [listener].
 */
public abstract class OrderEntryView extends BaseOrderEditor<BasePricedOrder> {

    /**
     * Told which side the user picked: true for buy, false for sell.
     */
    public interface Listener {
        void setChecked(boolean buySide);
    }

    public final Listener listener;

    public OrderEntryView(Context context, View parent, ViewHolderConfig viewHolderConfig, Listener listener, OrderEditorState editorState) {
        super(context, parent, viewHolderConfig, editorState);
        this.listener = listener;
    }

    /**
     * Public accessor over the base editor's getModel, returning the same model that the rebinds
     * use.
     */
    public BasePricedOrder getOrderModel() {
        return getModel();
    }

    public abstract void bindOrder(BasePricedOrder order);

    @Override
    public void onInstrumentUpdated(OrderEntryField orderEntryField) {
        bindOrder(getModel());
    }

    @Override
    public void onQuoteUpdated(BasePricedOrder basePricedOrder) {
        bindOrder(basePricedOrder);
    }

    @Override
    public void refreshAll() {
        bindOrder(getModel());
    }
}
