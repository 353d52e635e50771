package com.fenvetro.dxmarket.client.ui.quote.details.chart;

/**
 * Actions handled by a chart view.
 */
public enum ChartAction {
    /**
     * Input and data actions that a chart view reacts to.
     */
    SCROLL,
    FLING,
    STOP_FLING,
    ZOOM,
    TAP_ON_CHART,
    TAP_ON_STACK,
    FINGERS_UP,
    LONGTAP_ON_ITEM,
    DATA_CHANGED
}
