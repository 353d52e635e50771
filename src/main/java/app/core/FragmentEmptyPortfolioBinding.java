/*
 * View binding for a layout whose root is a FrameLayout holding a required TextView label. bind
 * finds the label under the given root and wraps both views, failing at once when the label is
 * absent.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class FragmentEmptyPortfolioBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView label;

    public FragmentEmptyPortfolioBinding(@NonNull FrameLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentEmptyPortfolioBinding bind(@NonNull View rootView) {
        int id = R.id.label;
        // Searches rootView's child views for R.id.label.
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The message names the missing view by its resource name instead of its numeric id.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Assumes the root is a FrameLayout; any other root type throws ClassCastException.
        return new FragmentEmptyPortfolioBinding((FrameLayout) rootView, label);
    }
}
