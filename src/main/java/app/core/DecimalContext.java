/*
 * A single immutable scale, fixed at construction and shared by every input that holds this
 * instance.
 */
package app.core;

/**
 * Decimal settings an order editor's inputs share: the scale a new input starts with.
 */
public class DecimalContext {
    public final int defaultScale;

    public DecimalContext(int defaultScale) {
        this.defaultScale = defaultScale;
    }
}
