/*
 * Identity mapping that serves as the one point where chart params become a key; it returns the
 * same instance.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

/**
 * The chart's parameters as the chart data and its request are keyed (TradingHoursStateMapper's
 * kinds 2 and 3): the parameters themselves.
 */
public final class ChartParamsMapper {
    private ChartParamsMapper() {
    }

    public static ChartParams map(ChartParams params) {
        return params;
    }
}
