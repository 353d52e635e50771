/*
 * Maps chart values to pixel rows and back, and picks evenly spaced tick values. Call setLimits
 * first: until then min and max are NaN, isReady is false, toY puts every value mid-plot and
 * getTickRange returns null. getTickRange both returns the ticks and stores their step; layout and
 * computeTicks are thin wrappers around it.
 */
package app.core;

/**
 * A value axis of a chart: the limits of the values shown and their mapping to pixels of a plot
 * whose top is y = 0 (larger values get smaller y).
 */
public class Axis {
    public double min = Double.NaN;
    public double max = Double.NaN;
    /** max - min. */
    public double range = Double.NaN;
    /** The tick step last computed by {@link #getTickRange}, NaN before. */
    public double step = Double.NaN;

    public void setLimits(double min, double max) {
        this.min = min;
        this.max = max;
        this.range = max - min;
        // Clears the step so that a step worked out for the old limits is never read alongside the
        // new ones.
        this.step = Double.NaN;
    }

    /**
     * True once the axis has finite limits, so values can be mapped.
     */
    public boolean isReady() {
        return !Double.isNaN(min) && !Double.isNaN(max) && !Double.isInfinite(min) && !Double.isInfinite(max);
    }

    /**
     * The y of value in a plot height pixels high: min at the bottom (y = height), max at the top
     * (y = 0). A flat axis puts every value in the middle.
     */
    public int toY(double value, int height) {
        // Written as !(range > 0) so that a NaN range takes this branch as well as a zero or
        // negative one.
        if (!(range > 0)) {
            return height / 2;
        }
        // Example: with min 100, max 200 and height 400, value 150 gives 400 - 50 * 400 / 100 =
        // 200, the middle row.
        return (int) Math.round(height - (value - min) * height / range);
    }

    /** True once the axis has limits with values between them, e.g. a volume axis with any volume. */
    public boolean hasData() {
        return isReady() && range > 0;
    }

    /** The y of value in a plot height pixels high, as {@link #toY}. */
    public int positionOf(double value, int height) {
        return toY(value, height);
    }

    /** The value at y in a plot height pixels high: the inverse of {@link #toY}. */
    public double valueAt(int y, int height) {
        if (!(range > 0) || height <= 0) {
            return min;
        }
        // Example: on the same axis, y 200 gives 100 + 200 * 100 / 400 = 150, undoing toY.
        return min + (height - y) * range / height;
    }

    /**
     * Lays the axis out on a plot height pixels high with ticks at least tickSpacing pixels apart:
     * sets {@link #step}.
     */
    public void layout(int height, double tickSpacing) {
        getTickRange(height, (int) Math.ceil(tickSpacing), 0);
    }

    /** Ticks as {@link #getTickRange}, no finer than one unit of the last of digits decimal places. */
    public TickRange computeTicks(int height, int tickSpacing, int digits) {
        return getTickRange(height, tickSpacing, Math.pow(10, -Math.max(digits, 0)));
    }

    /**
     * Ticks for a plot height pixels high, at least tickSpacing pixels apart: the step is the
     * smallest of 1, 2 or 5 times a power of ten (and not below minStep) that keeps that spacing;
     * the first tick is the first multiple of the step at or above min. Null when the axis is not
     * ready or there is no room.
     */
    public TickRange getTickRange(int height, int tickSpacing, double minStep) {
        if (!isReady() || height <= 0 || !(range > 0)) {
            return null;
        }
        // A spacing below 1 counts as 1. Example: range 100, height 400 and spacing 30 give raw
        // 7.5 and magnitude 1, so the step rounds up to 10, and for min 100 the first tick is
        // ceil(100 / 10) * 10 = 100.
        double raw = range * Math.max(tickSpacing, 1) / height;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double s;
        if (raw <= magnitude) {
            s = magnitude;
        } else if (raw <= 2 * magnitude) {
            s = 2 * magnitude;
        } else if (raw <= 5 * magnitude) {
            s = 5 * magnitude;
        } else {
            s = 10 * magnitude;
        }
        // A minStep of 0 or less sets no floor. computeTicks with 2 digits sets 0.01, and a
        // negative digit count is treated as 0, which gives a floor of 1.
        if (minStep > 0 && s < minStep) {
            s = minStep;
        }
        step = s;
        return new TickRange(Math.ceil(min / s) * s, s);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Axis axis = (Axis) o;
        // Only min and max are compared, because range follows from them and step is a cache.
        // Double.compare counts NaN as equal to NaN, so two axes without limits are equal.
        return Double.compare(axis.min, min) == 0 && Double.compare(axis.max, max) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(min) + Double.hashCode(max);
    }
}
