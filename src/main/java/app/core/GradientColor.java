/*
 * Immutable holder of two int channels and a boolean flag.
 */
package app.core;

/**
 * A colour of ColorGradients' ramps: its red and green channels and the flag warmGradient sets
 * (of() leaves it unset); nothing in the first commit reads its members.
 */
public final class GradientColor implements FloatTriple {
    public final int red;
    public final int green;
    public final boolean flag;

    public GradientColor(int red, int green, boolean flag) {
        this.red = red;
        this.green = green;
        this.flag = flag;
    }

    /**
     * Shorthand for a color whose flag is false.
     */
    public static GradientColor of(int red, int green) {
        return new GradientColor(red, green, false);
    }
}
