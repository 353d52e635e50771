/*
 * View binding for a row layout that exposes the root LinearLayout through getRoot and a TextView
 * as label, both set at construction and marked non-null.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class YearItemBinding implements ViewBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout root;

    public YearItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.label = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
