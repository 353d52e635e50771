/*
 * Hosts a single view built by a KeyValueAdapter's view factory; setting another adapter replaces
 * the hosted view.
 */
package com.fenvetro.dxmarket.client.ui.misc.keyvalue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.KeyValueAdapter;

public class KeyValueLayout extends FrameLayout {
    public KeyValueAdapter adapter;

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyValueAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(KeyValueAdapter adapter) {
        // Clearing before adding keeps the previous adapter's view from staying beside the new
        // one.
        if (this.adapter != null) {
            removeAllViews();
        }
        this.adapter = adapter;
        addView(this.adapter.viewFactory.createView(getContext()));
    }
}
