/*
 * View binding that holds the views of a list screen: a card, close button, empty-state text,
 * floating action button, footer, list and root layout. getRoot returns the root.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScreenListBinding implements ViewBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ConstraintLayout root;

    /**
     * emptyText takes the emptyTextView argument. Each field is set once here and never changes.
     */
    public ScreenListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull FloatingActionButton floatingActionButton, @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyTextView, @NonNull CardView cardView, @NonNull RecyclerView recyclerView) {
        this.root = rootLayout;
        this.closeButton = imageButton;
        this.footer = linearLayout;
        this.fab = floatingActionButton;
        this.emptyText = emptyTextView;
        this.card = cardView;
        this.list = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
