/*
 * Callers pick a series by seriesIndex, bounded by getSeriesCount, and a value within it by
 * pointIndex; target and marker are asked for per series.
 */
package app.core;

/**
 * A set of plotted series as PlotDataSeries gives them (a chart interface of its own, not the
 * study's {@link ChartPoint}): per series its target and its values, with the members it implements.
 */
public interface PlotSeries {
    String getName();

    PlotTarget getPlotTarget(int seriesIndex);

    double getPlotValue(int seriesIndex, int pointIndex);

    int getSeriesCount();

    boolean isVisible();

    Dispatcher getMarker(int seriesIndex);

    int getMode();

    int getIndex();
}
