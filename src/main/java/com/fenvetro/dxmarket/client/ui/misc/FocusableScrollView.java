/*
 * Scroll view that can take focus itself ahead of its children, also in touch mode, and installs a
 * FocusOnTouchListener on itself.
 */
package com.fenvetro.dxmarket.client.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.core.FocusOnTouchListener;

public class FocusableScrollView extends ScrollView {

    public static final int PLACEHOLDER = 0;

    public FocusableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setFocusableInTouchMode(true);
        setOnTouchListener(new FocusOnTouchListener(FocusableScrollView.this));
    }
}
