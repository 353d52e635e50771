/*
 * A field formatter for an attached order that passes every label, with the field and its default
 * text, to the order's own formatLabel.
 */
package app.core;

/**
 * Label of an attached order's offset (kind 0), percent-of-balance (1) or amount (2) field.
 */
public class OffsetListener extends FieldFormatter {
    public final BaseAttachOrder order;

    public OffsetListener(BaseAttachOrder order, int kind) {
        super(order, kind);
        this.order = order;
    }

    @Override
    public String format(FieldEntry field, String text) {
        return order.formatLabel(field, text);
    }
}
