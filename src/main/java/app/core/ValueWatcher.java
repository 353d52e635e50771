/*
 * Field watcher that routes each text change to the attached order from getValue, by the mode
 * fixed at construction.
 */
package app.core;

/**
 * Applies a protection order field's text to the attached order {@link #getValue()} returns:
 * mode 1 is the order's price, which then leads (step 1); mode 0 is its offset in points, which
 * then leads and the price follows from it (step 2).
 */
public abstract class ValueWatcher extends FieldTextWatcher {
    public final int mode;

    public ValueWatcher(EditorField field, int mode) {
        super(field);
        this.mode = mode;
    }

    /**
     * The attached order the field edits.
     */
    public abstract Object getValue();

    @Override
    public void onFieldChanged(String text) {
        // The cast requires getValue to return a BaseAttachOrder.
        BaseAttachOrder order = (BaseAttachOrder) getValue();
        if (mode == 1) {
            if (order.setPriceText(text)) {
                order.setStep(1);
            }
        } else if (order.offsetField.applyText(order.getDisplayMode(), text, order.formatPrecision())) {
            order.setStep(2);
            order.context.updateValidity();
        }
    }
}
