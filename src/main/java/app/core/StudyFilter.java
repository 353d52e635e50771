/*
 * Stores one chart state number, fixed once the filter is built.
 */
package app.core;

/**
 * Picks the studies of one chart state (the state numbers of ChartParams).
 */
public class StudyFilter {
    public final int state;

    public StudyFilter(int state) {
        this.state = state;
    }
}
