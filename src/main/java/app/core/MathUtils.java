/*
 * Linear interpolation of ints by a float position, clamped to the range.
 */
package app.core;

/** The linear blend ColorGradients' ramps use. */
public final class MathUtils {
    /** from at start, to at end, linear between, held at the ends outside the range. */
    public static int interpolate(int from, int to, float start, float end, float value) {
        // Equal ends would divide by zero, so t is set to 1. Example: 0 to 255 over 0 to 10 at 5
        // gives 127.5, which rounds to 128.
        float t = end == start ? 1f : (value - start) / (end - start);
        t = Math.max(0f, Math.min(1f, t));
        return Math.round(from + (to - from) * t);
    }
}
