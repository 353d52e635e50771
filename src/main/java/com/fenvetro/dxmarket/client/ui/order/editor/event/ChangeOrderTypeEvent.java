/*
 * A UI event that carries the order entry type the user picked. When a handler visits it, accept
 * passes the event to onChangeOrderType and returns that method's boolean.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import app.core.UiEventHandler;

public class ChangeOrderTypeEvent extends AbstractUIEvent {
    public final OrderEntryTypeTO orderType;

    public ChangeOrderTypeEvent(Object src, OrderEntryTypeTO orderType) {
        super(src);
        this.orderType = orderType;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onChangeOrderType(this);
    }
}
