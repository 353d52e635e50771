/*
 * Per-view holder of the chart parameters and series, plus the bus for order-edit events.
 * eventData and eventExtras are mutable and replaced each frame, so events carry the latest
 * frame's values.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

/**
 * What one chart view draws and where its order-edit events go: the chart's parameters, the price
 * series, and the range model and price axis of the last frame (set by ChartViewHolder), which the
 * events carry so a handler can turn a price into a screen position.
 */
public class ChartModel {

    public final ChartParams params;
    public final PriceSeries series;
    /**
     * Whether a chart profile was set when the model was made.
     */
    public final boolean profileSet;
    /**
     * The chart state's own bus when the host is a shared data holder, so its listeners hear the
     * chart's events; otherwise a bus of this model.
     */
    public final LightweightEventDispatcher eventBus;
    public ChartRangeModel eventData;
    public AxisContext eventExtras;

    public ChartModel(ChartParams params, PriceSeries series, boolean profileSet) {
        this.params = params;
        this.series = series;
        this.profileSet = profileSet;
        // The bus is chosen once, here; a host placed into params later does not change it.
        this.eventBus = params.host instanceof DataHolderBase
            ? ((DataHolderBase) params.host).dispatcher
            : new WeakListenerList();
    }

    /**
     * Number of bars in the series.
     */
    public int getBarCount() {
        // Delegates to the series on every call.
        return series.size();
    }
}
