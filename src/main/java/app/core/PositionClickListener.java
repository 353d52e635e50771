package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The position rows' click listener of InstrumentListAdapter: kind 0 (the row) reports the row's
 * item to the row callback, kind 1 (the close button) to the close callback.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final InstrumentListAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(InstrumentListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Function1 callback = kind == 0 ? adapter.getOnCloseClick() : (Function1) adapter.getOnPositionCallback();
        callback.invoke(adapter.getItems().get(position));
    }
}
