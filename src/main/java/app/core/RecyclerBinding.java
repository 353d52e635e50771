/*
 * View binding for a layout with a title, a recycler list, a divider and an empty-state text, with
 * the LinearLayout as root.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments are positional: the first TextView is stored as titleText and the second as
     * emptyText, so swapping them swaps the two labels.
     */
    public RecyclerBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView2, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView2;
        this.divider = view;
        this.titleText = textView;
        this.emptyText = textView2;
    }
}
