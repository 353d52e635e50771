/*
 * Carries an aggregated position from its source to any UI event handler; accept dispatches to
 * onShowNetPositionClosingDialog and returns whatever that handler returns.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;

import app.core.UiEventHandler;

public class ShowNetPositionClosingDialogEvent extends AbstractUIEvent {
    public final AggregatedPositionTO position;

    public ShowNetPositionClosingDialogEvent(Object source, AggregatedPositionTO position) {
        super(source);
        this.position = position;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onShowNetPositionClosingDialog(this);
    }
}
