/*
 * Builds the chart's drawing helpers and answers its display options, creating a fresh object on
 * every call. Text sizes are converted from sp, so they follow the user's font scale.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

/**
 * Makes what a chart view draws with and holds its display options: the price line and the volume
 * panel are shown, a tenth of the plot is left empty right of the last bar.
 */
public class ChartFactory {

    public AxisContext createAxisContext() {
        return new AxisContext();
    }

    /**
     * @param density     display density: lines are one dp wide
     * @param pointRadius radius of end-point dots, in pixels
     */
    public ChartCanvas createCanvas(float density, float pointRadius) {
        // density is passed in as the canvas line width, so one dp becomes density pixels. At
        // density 2.75, solid lines are rounded to 3 px and dashes use 11 px.
        return new ChartCanvas(density, pointRadius);
    }

    public ChartSeriesRenderer createSeriesRenderer() {
        return new DefaultChartSeriesRenderer();
    }

    public PortfolioPainter createPortfolioPainter() {
        return new PortfolioPainter();
    }

    public PortfolioSettings getPortfolioSettings() {
        // A new settings object on every call, so changes made to one are not seen by later
        // callers.
        return new PortfolioSettings();
    }

    /**
     * The distance in pixels within which portfolio items join one stack: items closer than one
     * label (labelHeight) would overlap.
     */
    public int createStackLayout(int labelHeight, ChartMetrics metrics) {
        // The result is labelHeight itself: with 30 px labels, items closer than 30 px join one
        // stack.
        return labelHeight;
    }

    public float getAxisTextSize(Context context) {
        // 10 sp in pixels; at a scaled density of 3 this is 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
    }

    public float getPortfolioTextSize(Context context) {
        // 11 sp in pixels; at a scaled density of 3 this is 33 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics());
    }

    public double getRightInsetRatio() {
        // A fraction of the plot width: on a 1000 px plot, 100 px stay empty.
        return 0.1;
    }

    public boolean showPriceLine() {
        return true;
    }

    public boolean showVolume() {
        return true;
    }
}
