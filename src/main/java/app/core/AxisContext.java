/*
 * Bundles what a value axis is drawn with and formats the axis labels. The fields are public and
 * set by the caller; only range, tickSettings and showLabels start out with values.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * What the chart draws a value axis with: the axis, the canvas and metrics, the plot area (its top,
 * right edge and height), the label column, the price series and the bar width of the plot.
 */
public class AxisContext {
    /**
     * Starts with NaN limits, so it is not ready until its limits are set.
     */
    public Axis range = new Axis();
    public ChartCanvasBase canvas;
    public ChartMetrics metrics;
    public TickSettings tickSettings = new TickSettings(0);
    /** The series whose digits the labels are formatted with. */
    public PriceSeries series;
    public int top;
    /** Right edge of the plot: grid lines end there and the label column starts there. */
    public int right;
    public int height;
    public int labelHeight;
    public int labelAreaWidth;
    public int bottomMargin;
    /** Width of one bar of the plot, in pixels. */
    public int barWidth;
    public boolean useBarWidth;
    public boolean horizontal;
    /** True for the price panel, false for the volume and study panels. */
    public boolean mainChart;
    public boolean dashedGrid;
    public boolean showLabels = true;

    /** A label of the axis: value with the series' decimal places (2 without a series). */
    public String format(double value) {
        // BigDecimal.valueOf throws on NaN and infinity, so those values become an empty label
        // instead.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        int digits = series == null ? 2 : series.getDigits();
        // Example: 1.23456 with 3 digits gives 1.235 by half-up rounding. A negative digit count
        // is treated as 0, and toPlainString keeps exponent notation out of the label.
        return BigDecimal.valueOf(value).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The smallest tick step an axis may use (0 for none), e.g. one price step of the instrument.
     */
    public static final class TickSettings {
        public final double minStep;

        public TickSettings(double minStep) {
            this.minStep = minStep;
        }

        public double getMinStep() {
            return minStep;
        }
    }
}
