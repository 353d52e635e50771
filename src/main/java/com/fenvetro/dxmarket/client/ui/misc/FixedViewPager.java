package com.fenvetro.dxmarket.client.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *  This view pager doesn't allow page switching while fake drag is in progress
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a fake drag runs, touches are not intercepted, so the pager starts no drag of its
        // own and children keep the events.
        if (isFakeDragging()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
