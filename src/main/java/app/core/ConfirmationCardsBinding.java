/*
 * bind is the only place that looks the views up; the constructor takes its arguments as given, so
 * a binding made directly skips the checks bind performs.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

/**
 * Binding of confirmation_cards: the two position cards of a close-by confirmation, each bound
 * further with {@link AttachedLayoutBinding}.
 */
public final class ConfirmationCardsBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View firstPosition;

    @NonNull
    public final View secondPosition;

    public ConfirmationCardsBinding(@NonNull View rootView, @NonNull View firstPosition, @NonNull View secondPosition) {
        this.rootView = rootView;
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmationCardsBinding bind(@NonNull View rootView) {
        // id always holds the id being searched for, so after a failed lookup it names the missing
        // view; the second view is searched for only once the first is found.
        int id = R.id.first_position;
        View firstPosition = ViewBindings.findChildViewById(rootView, id);
        if (firstPosition != null) {
            id = R.id.second_position;
            View secondPosition = ViewBindings.findChildViewById(rootView, id);
            if (secondPosition != null) {
                return new ConfirmationCardsBinding(rootView, firstPosition, secondPosition);
            }
        }
        // Reached only when a required child is absent; the message gives that child's resource
        // name, taken from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
