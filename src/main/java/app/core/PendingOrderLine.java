/*
 * Both Y values start at lineY as the superclass constructor set it, so before any drag dragY
 * equals originalY and dragging is false.
 */
package app.core;

/**
 * A chart line the user can drag: while dragging, dragY follows the finger and originalY keeps the
 * line's place, to which it returns when the drag ends.
 */
public class PendingOrderLine extends ChartOrderLine {

    public final int originalY;
    public int dragY;
    public boolean dragging;

    public PendingOrderLine(CacheEntryKey source, int line, int endColumn, int depth) {
        super(source, line, endColumn, depth);
        this.originalY = lineY;
        this.dragY = lineY;
    }
}
