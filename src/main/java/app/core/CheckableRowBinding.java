/*
 * Holds typed references to the views of a checkable list row (a relative-layout root, a linear
 * container, a checkbox and a title text) and returns that root from getRoot.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckableRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView titleText;

    /**
     * The controls frame and the icon are required arguments but are not kept, so callers can
     * reach only the root, container, checkbox and title through this object.
     */
    public CheckableRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull FrameLayout controls, @NonNull CheckBox checkBox, @NonNull ImageView icon,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
