/*
 * Source-only event routed by accept to onInvalidateActionBar, which DefaultUIEventProcessor
 * answers with false unless a subclass overrides it.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UiEventHandler;

public class InvalidateActionBarEvent extends AbstractUIEvent {

    public InvalidateActionBarEvent(final Object source) {
        super(source);
    }

    @Override
    public boolean accept(final UiEventHandler d) {
        return d.onInvalidateActionBar(this);
    }
}
