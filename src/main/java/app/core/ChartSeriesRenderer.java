package app.core;

/**
 * Draws the price series of a chart view; {@link DefaultChartSeriesRenderer} is the one the chart
 * factory makes.
 */
public interface ChartSeriesRenderer {
}
