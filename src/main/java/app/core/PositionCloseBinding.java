/*
 * Holds direct references to the position close screen's views so the screen code reaches them
 * without lookups. Every field is final and set once in the constructor, in parameter order. The
 * constructor only assigns and checks nothing, so a null passed in stays null.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;

/**
 * Views of fragment_position_close: the size input (position_close_value) the user types the
 * quantity into, the summary field (position_close_quantity), margin impact, header blocks and the
 * two indications.
 */
public final class PositionCloseBinding {
    /**
     * Top-level layout; the other views are held alongside it, not looked up through it.
     */
    public final ConstraintLayout root;
    public final Guideline centerGuideline;
    /**
     * Scroll container of the screen's content.
     */
    public final NestedScrollView closePositionScrollView;
    public final Button confirmButton;
    public final DefaultIndicationViewImpl defaultIndication;
    public final DetailsChartHeader detailsChartHeader;
    public final TextView marginImpactTitle;
    public final TextView marginImpactValue;
    /**
     * A nested binding of the included overlay layout, not a view, so its own views are reached
     * through it.
     */
    public final OverlayBinding overlayIndication;
    public final TextView partialCloseLabel;
    public final DynamicContentBlocksView contentBlocks;
    public final FrameEditTextWithInfo summaryField;
    public final FrameEditTextWithInfo sizeInput;

    public PositionCloseBinding(ConstraintLayout root, Guideline centerGuideline, NestedScrollView closePositionScrollView,
                                Button confirmButton, DefaultIndicationViewImpl defaultIndication,
                                DetailsChartHeader detailsChartHeader, TextView marginImpactTitle, TextView marginImpactValue,
                                OverlayBinding overlayIndication, TextView partialCloseLabel,
                                DynamicContentBlocksView contentBlocks, FrameEditTextWithInfo summaryField,
                                FrameEditTextWithInfo sizeInput) {
        // Parameters are assigned one to one. summaryField and sizeInput have the same type, so
        // swapping them at a call site would still compile and silently bind the wrong views.
        this.root = root;
        this.centerGuideline = centerGuideline;
        this.closePositionScrollView = closePositionScrollView;
        this.confirmButton = confirmButton;
        this.defaultIndication = defaultIndication;
        this.detailsChartHeader = detailsChartHeader;
        this.marginImpactTitle = marginImpactTitle;
        this.marginImpactValue = marginImpactValue;
        this.overlayIndication = overlayIndication;
        this.partialCloseLabel = partialCloseLabel;
        this.contentBlocks = contentBlocks;
        this.summaryField = summaryField;
        this.sizeInput = sizeInput;
    }
}
