/*
 * Base for UI events: it keeps the object that raised the event and returns it from getSource.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UIEvent;

public abstract class AbstractUIEvent implements UIEvent {

    public final Object source;

    public AbstractUIEvent(final Object source) {
        this.source = source;
    }

    @Override
    public Object getSource() {
        return source;
    }

}
