/*
 * Typed id tokens, each serving as both a chart item key and a hit selector. The type parameter
 * fixes the item type each token finds, either a stack or an order line.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;

/**
 * Keys and selectors ChartView.findTappedItem takes, told apart by id. Keys pick which items count:
 * 7 stacks of one line, 8 every item, any other id stacks of several lines. Selectors pick the Y an
 * item is hit at: 9 the middle of a stack, any other id the Y of a line.
 */
public final class ChartAccessors<T> implements ChartKeys.ChartKey<T>, ChartView.Selector<T> {

    /** Single-line stacks, which a long press drags directly. */
    public static final ChartAccessors<RequestGroup> STACK_KEY = new ChartAccessors<>(7);
    /** Stacks of several lines, which a tap expands. */
    public static final ChartAccessors<RequestGroup> TAP_STACK_KEY = new ChartAccessors<>(6);
    /** Any line of an expanded stack. */
    public static final ChartAccessors<ChartOrderLine> ORDER_LINE_KEY = new ChartAccessors<>(8);
    /**
     * Id 9: a stack is hit at its middle Y.
     */
    public static final ChartAccessors<RequestGroup> STACK_SELECTOR = new ChartAccessors<>(9);
    /**
     * Its id is not 9, so a line is hit at its own Y.
     */
    public static final ChartAccessors<ChartOrderLine> ORDER_LINE_SELECTOR = new ChartAccessors<>(10);

    public final int id;

    /**
     * The constructor is private, so the five constants are the only instances.
     */
    private ChartAccessors(int id) {
        this.id = id;
    }
}
