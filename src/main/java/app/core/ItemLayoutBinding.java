/*
 * View binding that holds references to an item layout's views: a FrameLayout root, an image, a
 * button, title text, a progress bar and a nested DetailsBinding. getRoot returns the FrameLayout,
 * which is the view to attach to a parent.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLayoutBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final DetailsBinding details;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleView;

    public ItemLayoutBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull TextView textView, @NonNull ProgressBar progressBar, @NonNull DetailsBinding detailsBinding) {
        this.rootView = frameLayout;
        this.imageView = imageView;
        this.actionButton = button;
        this.titleView = textView;
        this.progressBar = progressBar;
        this.details = detailsBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
