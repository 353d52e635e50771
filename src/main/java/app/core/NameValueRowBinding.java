/*
 * View binding for a ConstraintLayout row with a name and a value text view; bind looks up both
 * children by id and uses the root for both layout fields.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class NameValueRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView valueView;

    public NameValueRowBinding(
            @NonNull ConstraintLayout layout,
            @NonNull ConstraintLayout layout2,
            @NonNull TextView fieldName,
            @NonNull TextView fieldValue) {
        rootLayout = layout;
        this.layout = layout2;
        nameView = fieldName;
        valueView = fieldValue;
    }

    @NonNull
    public static NameValueRowBinding bind(@NonNull View view) {
        // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) view;
        int id = R.id.name;
        // id is updated before each lookup, so the exception below names whichever view was
        // missing first, which is the name view if both are absent.
        TextView fieldName = ViewBindings.findChildViewById(view, R.id.name);
        if (fieldName != null) {
            id = R.id.value;
            TextView fieldValue = ViewBindings.findChildViewById(view, R.id.value);
            if (fieldValue != null) {
                return new NameValueRowBinding(layout, layout, fieldName, fieldValue);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

}
