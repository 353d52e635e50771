/*
 * Event routed to onCloseFragment that carries its source and a strictSource flag, which is false
 * unless the two-argument constructor sets it.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UiEventHandler;

public class CloseFragmentEvent extends AbstractUIEvent {

    public final boolean strictSource;

    public CloseFragmentEvent(final Object source) {
        super(source);
        strictSource = false;
    }

    public CloseFragmentEvent(final Object source, final boolean strictSource) {
        super(source);
        this.strictSource = strictSource;
    }

    @Override
    public boolean accept(UiEventHandler uiEventHandler) {
        return uiEventHandler.onCloseFragment(this);
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass logs under its own name, e.g.
        // CloseFragmentEvent<source=x, isStrictSource=true>.
        return new StringBuilder()
                .append(getClass().getSimpleName())
                .append("<source=")
                .append(source)
                .append(", isStrictSource=")
                .append(strictSource)
                .append(">")
                .toString();
    }
}
