/*
 * colors is the palette's own array, assigned by reference. final fixes only the array references,
 * so writing an element of either array changes it for every reader.
 */
package app.core;

/**
 * The colours of study plots on the settings screen. A plot colour from 1000 on indexes colors
 * (colour - 1000); a smaller one is an older colour number, which indexMap turns into its palette
 * index: the full shade of red, orange, yellow, green, blue and purple, then the dark red and blue.
 */
public final class StudyColors {
    public static final int[] colors = PlotColorPalette.COLORS;

    public static final int[] indexMap = {3, 9, 15, 21, 27, 33, 5, 29};

    private StudyColors() {
    }
}
