/*
 * The shared drawing target for chart canvases: the current Android canvas and the drawing area's
 * size. ChartCanvas reads height from it when building gradients.
 */
package app.core;

import android.graphics.Canvas;

/**
 * The Android canvas a chart draws on in the current pass, with the size of the drawing area.
 */
public abstract class ChartCanvasBase {
    /** Set by the view at the start of every draw. */
    public Canvas canvas;
    public int width;
    public int height;
    /** Height of the whole view, the plot may be shorter. */
    public int viewHeight;
}
