/*
 * An event with no payload. accept passes it to the handler's onIssueOrder and returns whatever
 * boolean that method gives back.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

public class IssueOrderEvent extends AbstractUIEvent {

    public IssueOrderEvent(Object src) {
        super(src);
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onIssueOrder(this);
    }
}
