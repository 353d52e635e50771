/*
 * Reports the bottom bar as hidden, passing the event code given at construction, when the
 * animation this listener is attached to ends.
 */
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BottomBarAnimationListener extends AnimatorListenerAdapter {
    /**
     * Event value passed unchanged to onViewHidden.
     */
    public final int event;
    public final BaseTransientBottomBar bottomBar;

    public BottomBarAnimationListener(BaseTransientBottomBar baseTransientBottomBar, int i) {
        this.bottomBar = baseTransientBottomBar;
        this.event = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BaseTransientBottomBar baseTransientBottomBar = this.bottomBar;
        baseTransientBottomBar.onViewHidden(this.event);
    }
}
