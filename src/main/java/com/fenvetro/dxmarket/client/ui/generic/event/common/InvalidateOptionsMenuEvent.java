/*
 * Source-only event that dispatches to onInvalidateOptionsMenu. DefaultUIEventProcessor answers
 * false there, so only an overriding processor claims it.
 */
package com.fenvetro.dxmarket.client.ui.generic.event.common;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

public class InvalidateOptionsMenuEvent extends AbstractUIEvent {

    public InvalidateOptionsMenuEvent(final Object source) {
        super(source);
    }

    @Override
    public boolean accept(final UiEventHandler d) {
        return d.onInvalidateOptionsMenu(this);
    }

}
