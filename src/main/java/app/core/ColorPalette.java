/*
 * Implementations map a study plot's colour index to a colour int.
 */
package app.core;

/**
 * The colours a chart draws its study plots in, looked up by a plot's colour index.
 */
public interface ColorPalette {
    int getColor(int index);
}
