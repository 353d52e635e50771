/*
 * Binds the metric item layout: a constraint layout that holds a label text view and a value text
 * view. The static inflate method inflates the layout, finds both children by id and returns the
 * binding, or throws if either one is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class MetricItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    public MetricItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView,
            @NonNull TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MetricItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and without attaching means the caller must add the root to a
        // view group, and layout parameters that depend on a parent are not applied.
        View root = inflater.inflate(R.layout.oe_metric, null, false);
        int id = R.id.metric_label;
        TextView labelView = ViewBindings.findChildViewById(root, id);
        if (labelView != null) {
            id = R.id.metric_value;
            TextView valueView = ViewBindings.findChildViewById(root, id);
            if (valueView != null) {
                return new MetricItemBinding((ConstraintLayout) root, labelView, valueView);
            }
        }
        // Reached when either lookup fails. id still holds the id being searched for, so the
        // message names the first missing view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
