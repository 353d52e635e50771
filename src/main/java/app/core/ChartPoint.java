package app.core;

/**
 * One study drawn on the chart: its lines (plots), each with one value per bar of the price series.
 */
public interface ChartPoint {
    String getName();

    boolean isVisible();

    int getParameterCount();

    int getPlotCount();

    double getValue(int plot, int index);
}
