/*
 * Keeps the given array itself, which a varargs call creates; getCount is its length, and getColor
 * throws for an index outside 0 to count minus 1.
 */
package app.core;

/**
 * The colours a MultiColorView draws as swatches, in order.
 */
public class ColorAdapter {

    public final int[] colors;

    public ColorAdapter(int... colors) {
        this.colors = colors;
    }

    public int getCount() {
        return colors.length;
    }

    public int getColor(int index) {
        return colors[index];
    }
}
