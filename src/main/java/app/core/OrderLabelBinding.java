/*
 * Holds typed references to an order label view (a constraint-layout root with a primary and a
 * secondary text label) and returns that root from getRoot.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OrderLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    public OrderLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
