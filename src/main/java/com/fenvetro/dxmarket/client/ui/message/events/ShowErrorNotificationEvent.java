/*
 * Error notification event dispatched to onShowErrorNotification. Its message comes from a string
 * resource or text, and it may also carry an ErrorTO describing the failure.
 */
package com.fenvetro.dxmarket.client.ui.message.events;

import androidx.annotation.StringRes;

import com.fenvetro.pipestone.api.util.ErrorTO;

import app.core.UiEventHandler;

public class ShowErrorNotificationEvent extends ShowNotificationEvent {

    /**
     * Starts as ErrorTO.EMPTY, so the two constructors that take no error still leave a non-null
     * value here.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    public ShowErrorNotificationEvent(Object source, @StringRes int messageId) {
        super(source, messageId);
    }

    public ShowErrorNotificationEvent(Object source, @StringRes int messageId, ErrorTO error) {
        super(source, messageId);
        this.error = error;
    }

    public ShowErrorNotificationEvent(Object source, String text) {
        super(source, text);
    }

    public ShowErrorNotificationEvent(Object source, ErrorTO error) {
        super(source, "");
        this.error = error;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onShowErrorNotification(this);
    }
}
