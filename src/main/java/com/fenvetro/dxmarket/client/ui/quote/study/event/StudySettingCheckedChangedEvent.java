/*
 * UI event recording that one study setting's checked state changed, identified by key and index;
 * accept passes it to onStudySettingCheckedChanged and returns the handler's result.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventHandler;

public class StudySettingCheckedChangedEvent extends AbstractUIEvent {
    public final boolean checked;
    public final int settingIndex;
    public final String settingKey;

    /**
     * Values are stored as given; settingKey is not checked for null.
     */
    public StudySettingCheckedChangedEvent(Object source, String settingKey, boolean checked, int settingIndex) {
        super(source);
        this.checked = checked;
        this.settingIndex = settingIndex;
        this.settingKey = settingKey;
    }

    @Override
    public boolean accept(UiEventHandler h) {
        return h.onStudySettingCheckedChanged(this);
    }
}
