/*
 * View binding for a popup layout. It holds the root ConstraintLayout and its close button,
 * confirm button, title, message and progress bar for direct access.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return this.rootView;
    }

    /**
     * Argument order matters: the first TextView becomes titleView and the second becomes
     * messageView.
     */
    public PopupLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull ProgressBar progressBar2) {
        this.rootView = constraintLayout;
        this.closeButton = imageButton;
        this.confirmButton = button;
        this.titleView = textView;
        this.messageView = textView2;
        this.progressBar = progressBar2;
    }
}
