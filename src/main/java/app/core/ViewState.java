/*
 * Per-view state for an ExpandableWidget host, stored as a View, with selected starting false and
 * resId 0. The host must also be a View, or the constructor's cast throws ClassCastException.
 */
package app.core;

import com.google.android.material.expandable.ExpandableWidget;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public final class ViewState {
    @NonNull
    public final View view;
    public boolean selected = false;
    @IdRes
    public int resId = 0;

    /**
     * Constructor of the {@link ViewState}
     * @param host base view
     */
    public ViewState(ExpandableWidget host) {
        this.view = (View)host;
    }
}
