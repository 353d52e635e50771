/*
 * View binding over a ConstraintLayout root that keeps references to an action button, a container
 * frame, an inner content layout and a title text view, so callers can reach them directly.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView title;

    public ConstraintBinding(@NonNull ConstraintLayout root,
                              @NonNull ImageView actionButton, @NonNull FrameLayout containerFrame,
                              @NonNull View divider, @NonNull ConstraintLayout content,
                              @NonNull FrameLayout contentContainer, @NonNull ImageView icon,
                              @NonNull ImageView iconTitle, @NonNull TextView title) {
        this.root = root;
        this.actionButton = actionButton;
        this.containerFrame = containerFrame;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer root layout passed first to the constructor, not the inner content
        // layout.
        return root;
    }

}
