/*
 * Handles clicks in the study settings editor, with action choosing the effect. Action 0 rebuilds
 * editedStudy as a new StudyItem from draftStudy and rebinds the holder, which drops unsaved
 * edits. Any other value removes the study being edited, if there is one, and dispatches an event
 * to close the editor.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;

import java.util.Objects;

public final class ClickListener implements View.OnClickListener {
  public final int action;

  public final StudySettingsViewHolder fragment;

  public final ChartStudyState model;

  @Override
  public final void onClick(final View view) {
    switch (this.action) {
      case 0 : {
        StudySettingsViewHolder holder = this.fragment;
        ChartStudyState state = this.model;
        Objects.requireNonNull(holder);
        state.editedStudy = new StudyItem(state.draftStudy);
        holder.bindStudy(state.editedStudy);
        return;
      }

      default : {
        StudySettingsViewHolder editorHolder = this.fragment;
        ChartStudyState state = this.model;
        Objects.requireNonNull(editorHolder);
        StudyCollection studyCollection = state.chartParams.seriesSelector;
        int editedStudyIndex = studyCollection.editIndex;
        // A negative editIndex means nothing is being edited. After a removal the index is reset
        // to -1.
        if (0 <= editedStudyIndex) {
          studyCollection.items.remove(editedStudyIndex);
          studyCollection.notifyChanged();
          studyCollection.editIndex = -1;
        }
        editorHolder.eventBus.dispatch(new CloseFragmentEvent(editorHolder));
        return;
      }
    }
  }

  public ClickListener(final StudySettingsViewHolder holder, final ChartStudyState state, final int action) {
    this.action = action;
    this.fragment = holder;
    this.model = state;
  }
}
