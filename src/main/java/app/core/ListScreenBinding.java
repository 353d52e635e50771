/*
 * View binding for a list screen, exposing its root ConstraintLayout, a title TextView, an inner
 * container and a RecyclerView; getRoot returns the outer layout.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The first TextView becomes title and the second ConstraintLayout becomes container; each
     * field is set once here.
     */
    public ListScreenBinding(
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
            @NonNull TextView textView1, @NonNull ConstraintLayout constraintLayout1,
            @NonNull RecyclerView recyclerView1
    ) {
        this.root = constraintLayout;
        this.title = textView;
        this.container = constraintLayout1;
        this.recyclerView = recyclerView1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
