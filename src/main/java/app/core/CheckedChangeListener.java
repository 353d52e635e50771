/*
 * Each listener is fixed at construction to one adapter and one row position, so a row rebound to
 * another position needs a new listener.
 */
package app.core;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

/**
 * The search rows' check box listener of InstrumentListAdapter: reports the row's position and the
 * new checked state to the adapter's secondary action.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final InstrumentListAdapter adapter;
    public final int position;

    public CheckedChangeListener(InstrumentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The action is cast raw to Function2 and called with the position boxed as Integer and the
     * flag as Boolean; an action of any other type fails the cast.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ((Function2) adapter.getOnSecondaryAction()).invoke(position, isChecked);
    }
}
