package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * What the chart draws a value axis with: the axis, the canvas and metrics, the plot area (its top,
 * width and height), the label column and the tick settings.
 */
public class AxisContext {
    public Axis valueAxis = new Axis();
    public ChartCanvasBase canvas;
    public ChartMetrics metrics;
    public TickSettings tickSettings = new TickSettings(0);
    public int top;
    public int plotWidth;
    public int plotHeight;
    public int labelAreaWidth;
    public int bottomMargin;
    public boolean dashedGrid;
    public boolean showLabels = true;
    /** Decimal places of the labels, the instrument's digits for a price axis. */
    public int digits = 2;

    /** A label of the axis: value with {@link #digits} decimal places. */
    public String formatValue(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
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
