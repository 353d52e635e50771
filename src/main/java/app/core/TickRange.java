/*
 * Immutable pair; the value of tick n follows as start plus n times step.
 */
package app.core;

/**
 * The ticks of a value axis: the first tick value and the distance between two ticks.
 */
public final class TickRange {
    public final double start;
    public final double step;

    public TickRange(double start, double step) {
        this.start = start;
        this.step = step;
    }
}
