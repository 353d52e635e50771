/*
 * View binding for an account list row that holds a ConstraintLayout root and seven child views
 * found by ID under that root. bind looks the children up one by one. It either returns a complete
 * binding or throws, naming the first ID it could not find, so every field of a binding built by
 * bind is non-null. getRoot hands the root to ViewBinding users.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

public final class ItemAccountBinding implements ViewBinding {

    @NonNull
    public final TextView cashMarginBadge;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView currency;
    @NonNull
    public final FrameLayout current;
    @NonNull
    public final ImageView currentDot;
    @NonNull
    public final ImageView currentWave;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView typeBadge;

    /**
     * Stores the views exactly as given, with no lookup or null check; bind is what performs the
     * lookups that fill these fields.
     */
    public ItemAccountBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView cashMarginBadge,
        @NonNull TextView code,
        @NonNull TextView currency,
        @NonNull FrameLayout current,
        @NonNull ImageView currentDot,
        @NonNull ImageView currentWave,
        @NonNull TextView typeBadge
    ) {
        this.root = root;
        this.cashMarginBadge = cashMarginBadge;
        this.code = code;
        this.currency = currency;
        this.current = current;
        this.currentDot = currentDot;
        this.currentWave = currentWave;
        this.typeBadge = typeBadge;
    }

    @NonNull
    public static ItemAccountBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // throw below names exactly that view. The checks run in a fixed order, cash margin badge
        // first and type badge last, and stop at the first miss.
        int id = R.id.account_cash_margin_badge;
        TextView cashMarginBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cashMarginBadge != null) {
            id = R.id.account_code;
            TextView code = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (code != null) {
                id = R.id.account_currency;
                TextView currency = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (currency != null) {
                    id = R.id.account_current;
                    FrameLayout current = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (current != null) {
                        id = R.id.account_current_dot;
                        ImageView currentDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (currentDot != null) {
                            id = R.id.account_current_wave;
                            ImageView currentWave = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (currentWave != null) {
                                id = R.id.account_type_badge;
                                TextView typeBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (typeBadge != null) {
                                    // rootView is cast to ConstraintLayout, so bind needs a layout
                                    // with that root type; any other root type ends in
                                    // ClassCastException, as does a child whose ID matches but
                                    // whose class differs from its cast.
                                    return new ItemAccountBinding(
                                        (ConstraintLayout) rootView,
                                        cashMarginBadge,
                                        code,
                                        currency,
                                        current,
                                        currentDot,
                                        currentWave,
                                        typeBadge
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if account_currency is missing, the cash
        // margin badge and code were found, and the message ends with that ID's resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
