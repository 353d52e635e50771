/*
 * A UI event asking for an order to be edited, built either from an OrderTO or from an
 * OrderEditorPresenter. Exactly one of the two fields is set and the other is null, so any handler
 * reached through onEditOrder has to check which one it received.
 */
package com.fenvetro.dxmarket.client.ui.order.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import app.core.OrderEditorPresenter;
import app.core.UiEventHandler;

public class EditOrderEvent extends AbstractUIEvent {

    public final OrderTO order;

    public final OrderEditorPresenter orderModel;

    public EditOrderEvent(Object src, OrderTO order) {
        super(src);
        this.order = order;
        this.orderModel = null;
    }

    public EditOrderEvent(Object src, OrderEditorPresenter orderModel) {
        super(src);
        this.order = null;
        this.orderModel = orderModel;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onEditOrder(this);
    }
}
