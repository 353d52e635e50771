/*
 * Carries an order's id, its text position, a timestamp, and the chart range model and axis
 * context it was raised from, so a handler can place the edit against that chart; accept
 * dispatches to onChartOrderEdit and returns that handler's result.
 */
package com.fenvetro.dxmarket.client.ui.quote.details.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.AxisContext;
import app.core.ChartRangeModel;
import app.core.TextPosition;
import app.core.UiEventHandler;

public class ChartOrderEditEvent extends AbstractUIEvent {
    public final int orderId;
    public final TextPosition orderParams;
    public final long timestamp;
    public final ChartRangeModel chartRenderer;
    public final AxisContext viewContext;

    public ChartOrderEditEvent(Object source, int orderId, TextPosition orderParams, long timestamp, ChartRangeModel chartRenderer, AxisContext viewContext) {
        super(source);
        this.orderId = orderId;
        this.orderParams = orderParams;
        this.timestamp = timestamp;
        this.chartRenderer = chartRenderer;
        this.viewContext = viewContext;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onChartOrderEdit(this);
    }
}
