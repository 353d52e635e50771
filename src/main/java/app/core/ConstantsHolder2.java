/*
 * Exposes VALUE, set to 0 in a static initializer rather than as a constant expression.
 */
package app.core;

public final class ConstantsHolder2 extends ConstantsBase {
    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
