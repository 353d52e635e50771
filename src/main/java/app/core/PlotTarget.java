package app.core;

/** What one series of a {@link PlotSeries} plots (PlotDataSeries keeps it under "plotTO"); no member is read. */
public interface PlotTarget {
}
