/*
 * Holds typed references to the views of one expandable card layout: a LinearLayout root plus
 * title and subtitle texts, an action button, a card, a content area and a RecyclerView. All of
 * them are fixed at construction, and getRoot returns the root.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ExpandableCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order differs from field order: the title view comes second, right after the root,
     * so callers must pass the views in exactly this sequence.
     */
    public ExpandableCardBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout, @NonNull ImageButton actionButton, @NonNull CardView cardView, @NonNull RecyclerView itemList, @NonNull TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
