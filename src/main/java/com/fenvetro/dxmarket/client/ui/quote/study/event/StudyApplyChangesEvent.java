/*
 * UI event asking for study setting changes to be applied; accept dispatches it to the handler's
 * onStudyApplyChanges and returns its result, while display ignores its message.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.MessageSink;
import app.core.UiEventHandler;

public class StudyApplyChangesEvent extends AbstractUIEvent implements MessageSink {

    public StudyApplyChangesEvent(Object source) {
        super(source);
    }

    @Override
    public boolean accept(UiEventHandler h) {
        return h.onStudyApplyChanges(this);
    }

    @Override
    public void display(String message) {
    }
}
