/*
 * Carries the picked order entry type to a UiEventHandler through onOrderTypeSelector and returns
 * the handler's answer.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import app.core.UiEventHandler;

/**
 * Event raised when an order type is picked in the order type selector.
 */
public class OrderTypeSelectorEvent extends AbstractUIEvent {
    public final OrderEntryTypeTO orderType;

    public OrderTypeSelectorEvent(OrderEntryTypeTO orderType) {
        // Always built with a null source, so handlers cannot learn from the event which view
        // raised it.
        super(null);
        this.orderType = orderType;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onOrderTypeSelector(this);
    }
}
