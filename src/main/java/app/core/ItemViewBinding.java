/*
 * View binding for one item layout. It holds references to the layout's existing views and returns
 * the top LinearLayout as the root. Each field is final and is set once by the constructor, so a
 * binding never points at different views after it is built.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemViewBinding implements ViewBinding {
    /**
     * Returned by getRoot as the item's root view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final CardView headerCard;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final CardView footerCard;

    /**
     * The parameter order differs from the field declaration order. For example, labelView is the
     * second parameter but is declared last among the fields, so callers must follow this
     * signature, not the field list.
     */
    public ItemViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView labelView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageButton closeButton,
            @NonNull CardView headerCard,
            @NonNull TextView subtitleView,
            @NonNull RecyclerView itemsList,
            @NonNull TextView label,
            @NonNull TextView title,
            @NonNull ImageView iconView,
            @NonNull TextView valueView,
            @NonNull TextView titleView,
            @NonNull CardView footerCard
    ) {
        this.rootLayout = rootLayout;

        this.labelView = labelView;

        this.contentLayout = contentLayout;

        this.closeButton = closeButton;

        this.headerCard = headerCard;

        this.subtitleView = subtitleView;

        this.itemsList = itemsList;

        this.iconView = iconView;

        this.valueView = valueView;

        this.titleView = titleView;

        this.footerCard = footerCard;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored root without inflating anything; the binding only wraps views that
        // already exist.
        return this.rootLayout;
    }
}
