/*
 * Event that carries only a source and routes itself to onInvalidate. Under
 * DefaultUIEventProcessor it is reported unhandled unless a subclass overrides that handler.
 */
package com.fenvetro.dxmarket.client.ui.generic.event.common;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

public class InvalidateEvent extends AbstractUIEvent {

    public InvalidateEvent(final Object source) {
        super(source);
    }

    @Override
    public boolean accept(final UiEventHandler d) {
        return d.onInvalidate(this);
    }

}
