/*
 * Appends the int and then the suffix to the caller's builder itself, and returns the builder's
 * whole text.
 */
package app.core;

/**
 * Ends a toString() builder with an int field and the closing text.
 */
public final class IntAppender {
    private IntAppender() {
    }

    public static String build(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
