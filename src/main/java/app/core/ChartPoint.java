/*
 * Read-only view of a study: its parameters, its plots, the per-bar values of each plot, and where
 * it is drawn. Outputs default to plots one to one, so an implementation must override both output
 * methods together to make them differ.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;

/**
 * One study drawn on the chart: its lines (plots), each with one value per bar of the price series.
 */
public interface ChartPoint {
    /** Axis type of a study drawn against the price axis. */
    int AXIS_PRIMARY = 1;
    /** Axis type of a study drawn against the volume axis. */
    int AXIS_SECONDARY = 2;

    String getName();

    boolean isVisible();

    int getParameterCount();

    StudyParameterTO getParameter(int index);

    int getPlotCount();

    StudyPlot getPlot(int index);

    /** The study's outputs, as its legend names them: one per plot. */
    default int getOutputCount() {
        return getPlotCount();
    }

    default StudyPlot getOutput(int index) {
        return getPlot(index);
    }

    /**
     * plot picks the line and index picks the bar, which must lie within the price series.
     */
    double getValue(int plot, int index);

    /** True for a study drawn over the price bars, false for one with its own panel below. */
    boolean isMainChart();

    /** {@link #AXIS_PRIMARY} or {@link #AXIS_SECONDARY}, for a main-chart study. */
    int getAxisType();
}
