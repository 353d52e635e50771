/*
 * Appends the boolean as "true" or "false", then the suffix, and returns the whole text; the
 * caller's builder keeps both.
 */
package app.core;

/**
 * Ends a toString() builder with a boolean field and the closing text.
 */
public final class ToStringHelperBoolean {
    private ToStringHelperBoolean() {
    }

    public static String build(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
