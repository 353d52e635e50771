/*
 * Event asking handlers to hide every validation notification; it carries an empty message and is
 * dispatched to onHideAllValidationNotifications.
 */
package com.fenvetro.dxmarket.client.ui.message.events;

import app.core.UiEventHandler;

public class HideAllValidationNotificationEvent extends ShowNotificationEvent {

    public HideAllValidationNotificationEvent(Object source) {
        super(source, "");
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onHideAllValidationNotifications(this);
    }

}
