/*
 * Event routed to onHideValidationNotification with an empty message; its key is the string it was
 * created with, the same key a ShowValidationNotificationEvent built from that string returns.
 */
package com.fenvetro.dxmarket.client.ui.message.events;

import app.core.UiEventHandler;

public class HideValidationNotificationEvent extends ShowNotificationEvent {

    public HideValidationNotificationEvent(String source) {
        super(source, "");
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onHideValidationNotification(this);
    }

    @Override
    public Object getKey() {
        return (String) source;
    }
}
