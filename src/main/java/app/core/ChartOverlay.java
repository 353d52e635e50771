package app.core;

/**
 * A layer the order editor puts over the chart; {@link OrderEditorChartHost} creates it.
 */
public interface ChartOverlay {
}
