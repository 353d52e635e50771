/*
 * Holds the views of a confirmation card's protections block after they have been found in the
 * inflated layout. Code that fills in the stop-loss and take-profit rows can then reach them by
 * field instead of looking them up. Every field is final and set only by the constructor, and the
 * class has no behaviour of its own.
 */
package app.core;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * The protections block (attached_layout) of a confirmation card: take-profit and stop-loss
 * titles and values.
 */
public final class AttachedLayoutContent {
    public final ConstraintLayout root;
    public final ConstraintLayout orderConfirmationDialogProtections;
    public final TextView stopLossTitle;
    public final PipsTextView stopLossValue;
    public final TextView takeProfitTitle;
    public final PipsTextView takeProfitValue;

    /**
     * Stores each view as given and checks none of them for null.
     */
    public AttachedLayoutContent(ConstraintLayout root, ConstraintLayout orderConfirmationDialogProtections,
                                 TextView stopLossTitle, PipsTextView stopLossValue,
                                 TextView takeProfitTitle, PipsTextView takeProfitValue) {
        this.root = root;
        this.orderConfirmationDialogProtections = orderConfirmationDialogProtections;
        this.stopLossTitle = stopLossTitle;
        this.stopLossValue = stopLossValue;
        this.takeProfitTitle = takeProfitTitle;
        this.takeProfitValue = takeProfitValue;
    }
}
