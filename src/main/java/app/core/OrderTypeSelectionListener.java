package app.core;

/**
 * What OrderTypeSelectorBinder is to its selection handler; the handler calls nothing on it.
 */
public interface OrderTypeSelectionListener {
}
