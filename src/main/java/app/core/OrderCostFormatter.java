/*
 * Formats either cost of a priced order by reading its raw long value and passing it, with the
 * order's resolved default precision, to formatOrZero.
 */
package app.core;

/**
 * Text of a cost field of a priced order: kind 1 the prospective cost, 0 the commission; an unknown
 * value shows as zero.
 */
public class OrderCostFormatter extends FieldFormatter {
    public final OrderEditorPresenter presenter;
    public final BasePricedOrder order;

    public OrderCostFormatter(OrderEditorPresenter presenter, BasePricedOrder order, int kind) {
        super(order, kind);
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public String format(FieldEntry field, String text) {
        // Kind 1 reads the prospective cost, and every other kind, not only 0, reads the
        // commission.
        long value = kind == 1 ? order.getProspectiveCostValue() : order.getCommissionValue();
        // The text argument is ignored, so the output comes from the order alone.
        return order.formatOrZero(value, order.resolveDefault(order.precision));
    }
}
