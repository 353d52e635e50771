/*
 * Event reporting that a data holder changed. It keeps only the holder's name, readable as
 * holderName, and routes itself to onDataHolderChanged on accept.
 */
package com.fenvetro.dxmarket.client.ui.generic.event.common;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.DataHolderBase;
import app.core.UiEventHandler;

public class DataHolderChangedEvent extends AbstractUIEvent {

    public final String holderName;

    public DataHolderChangedEvent(final Object source, final DataHolderBase dataHolder, final String holderName) {
        super(source);
        this.holderName = holderName;
    }

    @Override
    public boolean accept(final UiEventHandler d) {
        return d.onDataHolderChanged(this);
    }

}
