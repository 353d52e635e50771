/*
 * Delegates a field's text to its order entry, choosing the label or the value by kind.
 */
package app.core;

/**
 * Text of one order editor field, taken from its order entry: kind 1 gives the label
 * ({@link OrderEntryField#formatLabel}), any other kind the value ({@link OrderEntryField#formatValue}).
 */
public class FieldFormatter {
    public final OrderEntryField entry;
    public final int kind;

    public FieldFormatter(OrderEntryField entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    public String format(FieldEntry field, String text) {
        // Only kind 1 gives the label; 0, 2 or any other kind formats the value.
        return kind == 1 ? entry.formatLabel(field, text) : entry.formatValue(field, text);
    }
}
