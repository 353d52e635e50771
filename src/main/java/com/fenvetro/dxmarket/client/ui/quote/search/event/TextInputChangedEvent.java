/*
 * Carries search-bar text to onTextInputChanged and returns that handler's result.
 */
package com.fenvetro.dxmarket.client.ui.quote.search.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

/**
 * User has changed text input on a search bar
 */
public class TextInputChangedEvent extends AbstractUIEvent {
    public final String text;

    public TextInputChangedEvent(Object source, String text) {
        super(source);
        // Trimmed once here, so "  eur " arrives as "eur"; a null text throws
        // NullPointerException.
        this.text = text.trim();
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onTextInputChanged(this);
    }
}
