/*
 * Only holds the listener given at construction; it is immutable and calls nothing on that
 * listener.
 */
package app.core;

/**
 * The handler OrderTypeSelectorBinder gives its type dialog: it names the listener (the binder)
 * the dialog's picks are for.
 */
public final class OrderTypeSelectionHandler {
    public final OrderTypeSelectionListener listener;

    public OrderTypeSelectionHandler(OrderTypeSelectionListener listener) {
        this.listener = listener;
    }
}
