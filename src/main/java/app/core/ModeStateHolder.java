/*
 * Contract exposing an expandable item's ExpandableItemState together with an integer mode that
 * can be read and replaced.
 */
package app.core;

import androidx.annotation.NonNull;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;

public interface ModeStateHolder {
    @NonNull
    ExpandableItemState getState();

    int getMode();

    void setMode(int i);
}
