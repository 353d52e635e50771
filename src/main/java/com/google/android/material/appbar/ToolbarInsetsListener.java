/*
 * Keeps the window insets on a CollapsingToolbarLayout only while it fits system windows, and
 * consumes the system window insets in every case.
 */
package com.google.android.material.appbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

public class ToolbarInsetsListener implements OnApplyWindowInsetsListener {

    public final CollapsingToolbarLayout toolbar;

    public ToolbarInsetsListener(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets) {
        CollapsingToolbarLayout cabl = this.toolbar;
        Objects.requireNonNull(cabl);
        WindowInsetsCompat newInsets = null;
        // When the layout does not fit system windows, newInsets stays null, so any insets stored
        // earlier are cleared.
        if (ViewCompat.getFitsSystemWindows(cabl)) {
            newInsets = insets;
        }
        // A layout pass is requested only when cabl.lastInsets actually changes.
        if (!ObjectsCompat.equals(cabl.lastInsets, newInsets)) {
            cabl.lastInsets = newInsets;
            cabl.requestLayout();
        }
        // The returned insets have their system window part consumed, so views further down the
        // dispatch do not receive those insets.
        return insets.consumeSystemWindowInsets();
    }

}
