/*
 * Carries one position to a UiEventHandler: accept calls onOpenModifyPositionFragment with this
 * event and returns that method's result.
 */
package com.fenvetro.dxmarket.client.ui.position.details.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import app.core.UiEventHandler;

public class OpenModifyPositionFragmentEvent extends AbstractUIEvent {
    public final PositionTO position;

    public OpenModifyPositionFragmentEvent(Object source, PositionTO position) {
        super(source);
        this.position = position;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onOpenModifyPositionFragment(this);
    }
}
