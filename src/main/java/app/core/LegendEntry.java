/*
 * Pairs text with a colour int. SEPARATOR is one shared instance with empty text and colour 0, and
 * it can be told apart by reference because equals is not overridden.
 */
package app.core;

/**
 * One coloured piece of text of a chart's study legend. {@link #SEPARATOR} closes the group of
 * plot names of a study.
 */
public final class LegendEntry {
    public static final LegendEntry SEPARATOR = new LegendEntry("", 0);

    public final String text;
    public final int color;

    public LegendEntry(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
