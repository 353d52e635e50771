/*
 * Plain mutable holder for the last, minimum, maximum, sum and count of long values; all fields
 * start at 0.
 */
package app.core;

public final class TimingStats {
    public long last;

    public long min;

    public long max;

    public long sum;

    public long count;
}
