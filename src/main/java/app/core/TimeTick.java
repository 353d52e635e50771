/*
 * Holds one time-axis tick: its label, count, size, ratio and a state that starts at 0.
 */
package app.core;

public class TimeTick {
    public String label;
    public int count;
    public int size;
    public int state;
    public double ratio;
    /** Position in content pixels, set by TimeAxis.buildTicks. */
    public int x;

    public TimeTick(String label, int count, double ratio, int size) {
        this.label = label;
        this.count = count;
        this.size = size;
        this.state = 0;
        this.ratio = ratio;
    }
}
