/*
 * Declares one factory for an editor's parts and for the number and display settings those parts
 * read, so one implementation decides formatting for all of them. The model is built from a symbol
 * and a presenter, an entry handler from each chosen type with the previous handler passed along,
 * and a formatter from a given handler.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

/**
 * Builds the parts of an order editor (model, entry handlers, listener, formatters) and supplies
 * the number settings they share.
 */
public interface OrderFactory {
    OrderModel createOrderModel(String symbol, OrderEditorPresenter presenter);

    TradingEventListener createDefaultListener();

    /**
     * The handler for type; it takes over what it can (quantity, side...) from the previous one.
     */
    OrderEntryField createOrderType(OrderEditorPresenter presenter, OrderEntryTypeTO type, OrderEntryField previous);

    FieldFormatter createFormatter(OrderEntryField entry);

    DecimalContext getContext();

    int defaultScale();

    /**
     * The pattern a price with the given number of fractional digits must match while typed.
     */
    String patternFor(int precision);

    /**
     * Attached orders' offsets are shown in percent.
     */
    boolean isPercentMode();

    int getDecimals();

    /**
     * Labels use the short (legacy) form.
     */
    boolean isLegacyFormat();

    boolean isPriceOverrideAllowed();
}
