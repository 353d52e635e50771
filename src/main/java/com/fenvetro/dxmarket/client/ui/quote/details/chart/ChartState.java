package com.fenvetro.dxmarket.client.ui.quote.details.chart;

/*
 * Interaction state of a chart view.
 */
public enum ChartState {
    /**
     * NONE is the idle state.
     */
    NONE,
    FLINGING,
    ZOOMING,
    EXPANDING_PORTFOLIO,
    CHANGING_PORTFOLIO
}
