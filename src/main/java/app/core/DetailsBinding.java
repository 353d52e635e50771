/*
 * View binding for a details screen that keeps three views: the root constraint layout, the scroll
 * view and the nested content binding. The constructor receives every view of the layout,
 * including the buttons wrapper, cancel and try-again buttons, card, chart header, list, progress
 * and protection views. It stores only those three. getRoot returns the root layout.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;
import com.taldalin.dx.databinding.DetailsContentBinding;

public final class DetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DetailsContentBinding contentView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The scroll view and the content binding come last in the argument list, after all the views
     * that are not stored. Their order here differs from the field order, so callers must follow
     * this signature.
     */
    public DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonsWrapper,
            @NonNull Button cancel, @NonNull CardContentView cardView, @NonNull DetailsChartHeader header,
            @NonNull DynamicContentBlocksView list, @NonNull DefaultIndicationViewImpl progress,
            @NonNull DetailsProtectionView protection, @NonNull Button tryAgain,
            @NonNull NestedScrollView scrollView, @NonNull DetailsContentBinding contentView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
