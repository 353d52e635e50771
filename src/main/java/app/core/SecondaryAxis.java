/*
 * Clamps the lower limit to zero or less before Axis stores it: the range 40..90 becomes 0..90.
 */
package app.core;

/**
 * The volume axis of a chart. Volumes are drawn as bars standing on zero, so its lower limit never
 * goes above zero.
 */
public class SecondaryAxis extends Axis {
    @Override
    public void setLimits(double min, double max) {
        super.setLimits(Math.min(min, 0), max);
    }
}
