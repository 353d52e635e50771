/*
 * View binding for a list card layout that keeps seven views: the root linear layout, the card,
 * its content layout, the action button, two view groups and the recycler view. The constructor
 * takes seventeen views, including two barriers, two guidelines and three label and value text
 * pairs, and stores only those seven. getRoot returns the root linear layout.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton actionButton;

    /**
     * A ConstraintLayout Group, so setting its visibility shows or hides all the views it
     * references together.
     */
    @NonNull
    public final Group groupPrimary;

    @NonNull
    public final Group groupSecondary;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The card view is the eighth argument and the recycler view the eleventh, so the argument
     * order differs from the field order.
     */
    public ListBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierTop, @NonNull Barrier barrierBottom,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageButton actionButton, @NonNull Group groupPrimary,
            @NonNull Group groupSecondary, @NonNull CardView cardView, @NonNull TextView firstLabel,
            @NonNull TextView firstValue, @NonNull RecyclerView recyclerView, @NonNull TextView secondLabel,
            @NonNull TextView secondValue, @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
            @NonNull TextView thirdLabel, @NonNull TextView thirdValue) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
