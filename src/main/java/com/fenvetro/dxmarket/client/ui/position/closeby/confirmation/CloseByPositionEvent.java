/*
 * Carries two positions chosen for a close-by operation as a UI event. accept hands the event to
 * the handler's onCloseByPosition and returns that method's boolean result.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby.confirmation;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import app.core.UiEventHandler;

public class CloseByPositionEvent extends AbstractUIEvent {
    public final PositionTO firstPosition;
    public final PositionTO secondPosition;

    public CloseByPositionEvent(Object source, PositionTO firstPosition, PositionTO secondPosition) {
        super(source);
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onCloseByPosition(this);
    }
}
