/*
 * View binding for a layout with a title and a close button. It keeps the root constraint layout,
 * the close button and the title text view. The title shadow and list that the constructor
 * receives are not stored. getRoot returns the root layout.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView titleView;

    public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull TextView titleView, @NonNull View titleShadow, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
