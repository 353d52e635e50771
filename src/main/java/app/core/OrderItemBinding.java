/*
 * View binding for an order row layout: it holds typed references to the row's views and returns
 * the root ConstraintLayout as its root.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OrderItemBinding implements ViewBinding {
    /**
     * All fields are final and set once in the constructor.
     */
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the first ConstraintLayout passed to the constructor.
        return this.rootLayout;
    }

    /**
     * Arguments are matched by position, not by id. The first TextView becomes titleText, then
     * valueText, labelText, priceText, subtitleText and descriptionText in order, so callers must
     * pass views in that sequence.
     */
    public OrderItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull ImageButton imageButton, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.valueText = textView2;
        this.closeButton = imageButton;
        this.labelText = textView3;
        this.priceText = textView4;
        this.iconImage = imageView;
        this.subtitleText = textView5;
        this.descriptionText = textView6;
    }
}
