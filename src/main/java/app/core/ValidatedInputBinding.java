/*
 * View binding for a layout whose root is a ConstraintLayout holding a barrier, an edit button, a
 * text field and a validation indicator. bind looks up each child by id in a fixed order and
 * returns a binding holding them. If any lookup fails, it throws naming the first missing id.
 * getRoot hands back the root for attaching to a parent.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class ValidatedInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView validationIndicator;

    /**
     * The barrier is required by bind but not stored; only the root, button, text field and
     * indicator are kept.
     */
    public ValidatedInputBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ImageButton editButton, @NonNull EditText editText, @NonNull ImageView validationIndicator) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.editText = editText;
        this.validationIndicator = validationIndicator;
    }

    @NonNull
    public static ValidatedInputBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so the exception names the first
        // missing view. For example, if the barrier is found but edit_button is not, i is
        // R.id.edit_button when the exception is built.
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            i = R.id.edit_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.edit_button);
            if (imageButton != null) {
                i = R.id.edit_text;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text);
                if (editText != null) {
                    i = R.id.validation_indicator;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.validation_indicator);
                    if (imageView != null) {
                        // The root is cast unchecked, so binding a view that is not a
                        // ConstraintLayout throws ClassCastException.
                        return new ValidatedInputBinding((ConstraintLayout) view, barrier, imageButton, editText, imageView);
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
