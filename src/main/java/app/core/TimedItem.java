/*
 * Wraps a single long time value, fixed once built.
 */
package app.core;

/**
 * An item ordered by its time (ComparatorByKind's kind 0).
 */
public class TimedItem {
    public final long time;

    public TimedItem(long time) {
        this.time = time;
    }
}
