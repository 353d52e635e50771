/*
 * Binds a layout made of a nested block of stop-loss and take-profit title and value views plus a
 * position description. The static bind looks up each required child by ID, first inside the
 * nested attached_layout and then directly under the root. It wraps them into
 * AttachedLayoutContent and then into this binding. A missing child aborts with a
 * NullPointerException naming its resource ID.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

public final class AttachedLayoutBinding implements ViewBinding {
    @NonNull
    public final AttachedLayoutContent attachedLayout;
    @NonNull
    public final PipsTextView positionDescription;
    @NonNull
    public final View root;

    public AttachedLayoutBinding(@NonNull View view, @NonNull AttachedLayoutContent attachedLayoutContent, @NonNull PipsTextView pipsTextView) {
        this.root = view;
        this.attachedLayout = attachedLayoutContent;
        this.positionDescription = pipsTextView;
    }

    @NonNull
    public static AttachedLayoutBinding bind(@NonNull View view) {
        // i, i2 and i3 hold the ID being looked up at each stage, so the exception at the end of
        // each branch names the view that was not found.
        int i = R.id.attached_layout;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.attached_layout);
        if (findChildViewById != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findChildViewById;
            int i2 = R.id.stop_loss_title;
            // The four stop-loss and take-profit views are searched under the nested layout, not
            // the root, and each lookup runs only if the one before it succeeded.
            TextView textView = (TextView) ViewBindings.findChildViewById(findChildViewById, R.id.stop_loss_title);
            if (textView != null) {
                i2 = R.id.stop_loss_value;
                PipsTextView pipsTextView = (PipsTextView) ViewBindings.findChildViewById(findChildViewById, R.id.stop_loss_value);
                if (pipsTextView != null) {
                    i2 = R.id.take_profit_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(findChildViewById, R.id.take_profit_title);
                    if (textView2 != null) {
                        i2 = R.id.take_profit_value;
                        PipsTextView pipsTextView2 = (PipsTextView) ViewBindings.findChildViewById(findChildViewById, R.id.take_profit_value);
                        if (pipsTextView2 != null) {
                            // The nested ConstraintLayout is passed twice, once as the content's
                            // root and once as its layout field.
                            AttachedLayoutContent attachedLayoutContent = new AttachedLayoutContent(constraintLayout, constraintLayout, textView, pipsTextView, textView2, pipsTextView2);
                            int i3 = R.id.position_description;
                            // The description is looked up under the root view, so a failure here
                            // resolves its name through the root's resources.
                            PipsTextView pipsTextView3 = (PipsTextView) ViewBindings.findChildViewById(view, R.id.position_description);
                            if (pipsTextView3 != null) {
                                return new AttachedLayoutBinding(view, attachedLayoutContent, pipsTextView3);
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
                        }
                    }
                }
            }
            // Reached when any of the four nested lookups returned null; i2 still holds that ID,
            // e.g. take_profit_value if only the last nested lookup failed.
            throw new NullPointerException("Missing required view with ID: ".concat(findChildViewById.getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
