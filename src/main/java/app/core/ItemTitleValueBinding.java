/*
 * View binding for a row with a title and a value. bind finds both TextViews under a root that
 * must be a ConstraintLayout, and fails if either view is absent.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class ItemTitleValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;

    public ItemTitleValueBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView titleView, @NonNull TextView valueView) {
        this.root = constraintLayout;
        this.title = titleView;
        this.value = valueView;
    }

    @NonNull
    public static ItemTitleValueBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the error names the first missing view: title when
        // it is absent, otherwise value.
        int id = R.id.title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (titleView != null) {
            id = R.id.value;
            TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.value);
            if (valueView != null) {
                // The view passed in must itself be a ConstraintLayout, or this cast throws.
                return new ItemTitleValueBinding((ConstraintLayout) view, titleView, valueView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
