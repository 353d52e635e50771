/*
 * Event dispatched to onShowValidationNotification carrying a ready ErrorMessage, keyed by its
 * source string like the matching hide event.
 */
package com.fenvetro.dxmarket.client.ui.message.events;

import app.core.ErrorMessage;
import app.core.UiEventHandler;

public class ShowValidationNotificationEvent extends ShowNotificationEvent {

    public ShowValidationNotificationEvent(String source, ErrorMessage message) {
        super(source, message);
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onShowValidationNotification(this);
    }

    @Override
    public Object getKey() {
        return (String) source;
    }
}
