/*
 * A chart line record whose lineY starts out equal to endColumn; sorting and stacking read that Y.
 */
package app.core;

/**
 * An order or position drawn as a horizontal line on the price chart: source is its portfolio
 * item, endColumn its Y in the price area, by which lines are sorted and stacked.
 */
public class ChartOrderLine extends TextPosition {

    /**
     * Y of the line in the price area.
     */
    public int lineY;

    public ChartOrderLine(CacheEntryKey source, int line, int endColumn, int depth) {
        super(source, line, endColumn, depth);
        // An int copy: later changes to lineY do not move endColumn, and the reverse holds too.
        this.lineY = endColumn;
    }
}
