/*
 * Static helpers that start a StringBuilder; the private constructor keeps the class from being
 * instantiated.
 */
package app.core;

/**
 * Starts the StringBuilder that a toString() goes on appending to.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * For the "Name(actionId=" + id + "){" texts of navigation actions.
     */
    public static StringBuilder create(String prefix, int value, String suffix) {
        // For example, create("Name(actionId=", 5, "){") yields "Name(actionId=5){".
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
