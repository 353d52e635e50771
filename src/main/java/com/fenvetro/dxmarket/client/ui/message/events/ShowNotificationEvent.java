package com.fenvetro.dxmarket.client.ui.message.events;

import androidx.annotation.StringRes;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.ErrorMessage;

/**
 * Base notification event; every constructor sets the final message exactly once.
 */
public class ShowNotificationEvent extends AbstractUIEvent {

    public final ErrorMessage message;

    public ShowNotificationEvent(Object source, ErrorMessage msg) {
        super(source);
        message = msg;
    }

    /**
     * Text and string resource ids are both wrapped in an ErrorMessage.
     */
    public ShowNotificationEvent(Object source, CharSequence text) {
        super(source);
        message = new ErrorMessage(text);
    }

    public ShowNotificationEvent(Object source, @StringRes int messageId) {
        super(source);
        message = new ErrorMessage(messageId);
    }

    /**
     * Key that pairs a notification with the event that hides it; the validation events narrow
     * it to their source string.
     */
    public Object getKey() {
        return source;
    }
}
