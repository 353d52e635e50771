/*
 * View binding for a card item layout that gives typed access to the root ConstraintLayout, the
 * action icon and the frame around it, the content layout and the message text view. getRoot
 * returns the root.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout actionIconContainer;
    @NonNull
    public final ImageView actionIconView;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView messageBodyView;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Several parameters share a type, so callers must pass views in the declared order; the first
     * argument becomes the root.
     */
    public CardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull View view, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.actionIconView = imageView;
        this.actionIconContainer = frameLayout;
        this.content = constraintLayout2;
        this.messageBodyView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
