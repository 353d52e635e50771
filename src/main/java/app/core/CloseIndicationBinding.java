/*
 * View binding for a close-indication layout. It holds a ConstraintLayout root, three nested
 * indication bindings and a margin-impact TextView. getRoot returns the stored root.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding;

public final class CloseIndicationBinding implements ViewBinding {
    @NonNull
    public final DefaultIndicationLayoutBinding defaultIndication;
    @NonNull
    public final TextView marginImpactValue;
    @NonNull
    public final DefaultIndicationLayoutBinding overlayIndication;
    @NonNull
    public final DefaultIndicationLayoutBinding secondIndication;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Argument order matters: the second, third and fourth bindings become defaultIndication,
     * secondIndication and overlayIndication. Passing them in another order still compiles but
     * swaps which views each field refers to.
     */
    public CloseIndicationBinding(@NonNull final ConstraintLayout constraintLayout, @NonNull final DefaultIndicationLayoutBinding indicationBinding, @NonNull final DefaultIndicationLayoutBinding indicationBinding2, @NonNull final DefaultIndicationLayoutBinding indicationBinding3, @NonNull final TextView marginImpactValue, @NonNull final Guideline guideline, @NonNull final Guideline guideline2) {
        this.rootLayout = constraintLayout;
        this.defaultIndication = indicationBinding;
        this.secondIndication = indicationBinding2;
        this.overlayIndication = indicationBinding3;
        this.marginImpactValue = marginImpactValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
