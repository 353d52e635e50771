/*
 * A UI event that carries one ErrorTO from order editor validation. accept passes the event to the
 * handler's onOrderEditorValidationError and returns that method's boolean result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.pipestone.api.util.ErrorTO;

import app.core.UiEventHandler;

public class OrderEditorValidationErrorEvent extends AbstractUIEvent {

    public final ErrorTO error;

    public OrderEditorValidationErrorEvent(Object src, ErrorTO error) {
        super(src);
        this.error = error;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onOrderEditorValidationError(this);
    }
}
