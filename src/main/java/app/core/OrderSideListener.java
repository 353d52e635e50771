package app.core;

/**
 * Applies the side picked on an order form to the form's priced order (as SwitchingAdapter's
 * order-side kind does): nothing happens when the order already has that side; otherwise the side
 * is set and the form shows the order again.
 */
public class OrderSideListener implements OrderEntryView.Listener {
    public final CompositeListener<?> controller;

    public OrderSideListener(CompositeListener<?> controller) {
        this.controller = controller;
    }

    @Override
    public void setChecked(boolean buySide) {
        BasePricedOrder model = (BasePricedOrder) controller.getModel();
        if (model != null && model.buySide == buySide) {
            return;
        }
        if (model != null) {
            model.setBuySide(buySide);
        }
        controller.refreshAll();
    }
}
