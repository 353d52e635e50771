package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UiEventHandler;

/**
 * Used to request the application to display a dialog confirming execution of risky orders.
 */
public class ShowRiskyOrderConfirmationDialog extends AbstractUIEvent {

    public ShowRiskyOrderConfirmationDialog(final Object source) {
        super(source);
    }

    @Override
    public boolean accept(final UiEventHandler d) {
        // Routes to onShowRiskyOrderConfirmation; the default processor returns false, so a
        // subclass must override it.
        return d.onShowRiskyOrderConfirmation(this);
    }

}
