/*
 * Event dispatched to onShowActionMessage; the constructor stores only the source, and the message
 * text is set through the public text field.
 */
package com.fenvetro.dxmarket.client.ui.message.events;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

public class ShowActionMessageEvent extends AbstractUIEvent {

    public CharSequence text;

    public ShowActionMessageEvent(Object source, ActionMessageOptions options) {
        super(source);
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onShowActionMessage(this);
    }

    @Override
    public String toString() {
        // The description always reports the MESSAGE type and null action fields, so only the text
        // varies.
        return "ShowMessageEvent: " +
                "type=" + ActionMessageType.MESSAGE +
                ", text=" + text +
                ", actionText=" + null +
                ", dismissLister=" + null +
                ", actionListener=" + null;
    }

    public enum ActionMessageType {
        MESSAGE, LIQUIDATION_MESSAGE, ERROR, SUCCESS
    }
}
