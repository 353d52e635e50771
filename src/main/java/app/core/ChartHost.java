/*
 * Listener contract that the chart's parameters call when their state changes. Every callback is a
 * no-op by default, so adding a new callback here breaks no existing host.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

/**
 * What shows a chart: it hears from the chart's parameters when they change. A host takes only the
 * calls it needs; the others do nothing.
 */
public interface ChartHost {
    /** The view was reset (latest bars, no bar limit) and new data is asked for. */
    default void onReset() {
    }

    /** The chart's data was asked for again. */
    default void onDataRequested() {
    }

    /** The data state (1 data, 2 loading, 3 no data) changed. */
    default void onStateChanged() {
    }

    default void onPortfolioOverlayHidden() {
    }

    /**
     * The only callback that carries a value. For the others, a host reads the parameters to get
     * the new state.
     */
    default void onPortfolioViewModeChanged(ChartParams.PortfolioViewMode mode) {
    }

    /** The chart was switched off for the first time. */
    default void onDisabled() {
    }

    default void onVisibilityChanged() {
    }

    default void onProfileChanged() {
    }

    /** The chart's parameters were changed by the user; a host that keeps them saves them. */
    default void onParamsChanged() {
    }

    default void onParamsUpdated() {
    }

    default void onParamsReset() {
    }

    default void onChartParamsChanged() {
    }

    default void onSettingsChanged() {
    }

    /**
     * With the default no-op, a host that does not override this saves nothing.
     */
    default void saveState() {
    }

    default void scheduleRefresh() {
    }
}
