/*
 * Appends the parts in order to a new builder and returns it still open.
 */
package app.core;

/**
 * Joins texts into a builder the caller can go on appending to.
 */
public final class TextCombiner {
    private TextCombiner() {
    }

    public static StringBuilder combine(CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence part : parts) {
            // A null part appends "null", as StringBuilder.append does.
            builder.append(part);
        }
        return builder;
    }
}
