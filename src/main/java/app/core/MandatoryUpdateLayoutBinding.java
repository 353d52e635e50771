/*
 * Looks up a button and two texts in a mandatory update layout once and holds them, so callers
 * reach them as fields. inflate builds the layout and passes its root to bind. bind checks each
 * child in turn and fails fast, naming the first one missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.taldalin.dx.R;

/** Binds the views of layout mandatory_update_layout. */
public final class MandatoryUpdateLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton mandatoryUpdateButton;

    @NonNull
    public final TextView mandatoryUpdateMessage;

    @NonNull
    public final TextView mandatoryUpdateTitle;

    private MandatoryUpdateLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton mandatoryUpdateButton,
            @NonNull TextView mandatoryUpdateMessage, @NonNull TextView mandatoryUpdateTitle) {
        this.rootView = rootView;
        this.mandatoryUpdateButton = mandatoryUpdateButton;
        this.mandatoryUpdateMessage = mandatoryUpdateMessage;
        this.mandatoryUpdateTitle = mandatoryUpdateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MandatoryUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached. Attaching happens
        // below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.mandatory_update_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MandatoryUpdateLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so on failure it names the first missing view.
        // For example, with the button found but no message, the error names
        // mandatory_update_message.
        int id = R.id.mandatory_update_button;
        MaterialButton mandatoryUpdateButton = ViewBindings.findChildViewById(rootView, id);
        if (mandatoryUpdateButton != null) {
            id = R.id.mandatory_update_message;
            TextView mandatoryUpdateMessage = ViewBindings.findChildViewById(rootView, id);
            if (mandatoryUpdateMessage != null) {
                id = R.id.mandatory_update_title;
                TextView mandatoryUpdateTitle = ViewBindings.findChildViewById(rootView, id);
                if (mandatoryUpdateTitle != null) {
                    // The root must be a LinearLayout, or this cast throws.
                    return new MandatoryUpdateLayoutBinding((LinearLayout) rootView, mandatoryUpdateButton,
                            mandatoryUpdateMessage, mandatoryUpdateTitle);
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
