/*
 * Carries the picked order expiration to a UiEventHandler. The call goes through
 * onExpirationSelector, and the handler's boolean is returned unchanged.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;

import app.core.UiEventHandler;

/**
 * Event raised when an expiration is picked in the order editor's expiration selector.
 */
public class ExpirationSelectorEvent extends AbstractUIEvent {
    /**
     * Read directly by handlers; the constructor does not check it, so a null passed in stays
     * null.
     */
    public final OrderExpirationEnum expiration;

    public ExpirationSelectorEvent(Object source, OrderExpirationEnum expiration) {
        super(source);
        this.expiration = expiration;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onExpirationSelector(this);
    }
}
