/*
 * Static, non-instantiable helper for one hash step; for example combine(5, 31, 31, 7) gives (5 +
 * 31) * 31 + 7 = 1123.
 */
package app.core;

/**
 * The hash step of the generated navigation directions: adds {@code next} to {@code partial},
 * scales the sum by {@code multiplier} and adds {@code last}, so {@code combine(h, 31, 31, id)} is
 * the usual {@code 31 * (31 * 1 + h) + id}.
 */
public final class HashCodes {

    private HashCodes() {
    }

    public static int combine(int partial, int next, int multiplier, int last) {
        // Overflow wraps silently, as Java int arithmetic does.
        return (partial + next) * multiplier + last;
    }
}
