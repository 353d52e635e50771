/*
 * Supplies the margin field's text straight from the order. format ignores both the field and the
 * typed text.
 */
package app.core;

/**
 * Text of the margin field of a priced order.
 */
public class MarginFormatter extends FieldFormatter {
    public final OrderEditorPresenter presenter;
    public final BasePricedOrder order;

    public MarginFormatter(OrderEditorPresenter presenter, BasePricedOrder order) {
        super(order, 0);
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public String format(FieldEntry field, String text) {
        return order.getMarginText();
    }
}
