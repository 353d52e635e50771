/*
 * A UI event that carries an Android DialogFragment and nothing else. accept passes the event to
 * the handler's onShowDialogFragment and returns that method's boolean result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import androidx.fragment.app.DialogFragment;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

public class ShowDialogFragmentEvent extends AbstractUIEvent {

    public final DialogFragment dialogFragment;

    public ShowDialogFragmentEvent(Object src, DialogFragment dialogFragment) {
        super(src);
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean accept(UiEventHandler handler) {
        return handler.onShowDialogFragment(this);
    }
}
