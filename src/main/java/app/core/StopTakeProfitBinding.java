/*
 * Binds a constraint-layout block that shows stop and take point and price values. bind looks up
 * fifteen child views by id in a fixed order and builds the binding only when every one is found;
 * otherwise it names the first missing id in a NullPointerException. The constructor takes all of
 * them but keeps only the title, value and group views, and getRoot returns the root.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

public final class StopTakeProfitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references, so toggling this
     * one shows or hides those views together.
     */
    @NonNull
    public final Group stopLossData;

    @NonNull
    public final TextView stopPointTitle;

    @NonNull
    public final TextView stopPointValue;

    @NonNull
    public final TextView stopPriceTitle;

    /**
     * Price values use the PipsTextView type, while point values are plain TextViews.
     */
    @NonNull
    public final PipsTextView stopPriceValue;

    @NonNull
    public final TextView takePointTitle;

    @NonNull
    public final TextView takePointValue;

    @NonNull
    public final TextView takePriceTitle;

    @NonNull
    public final PipsTextView takePriceValue;

    @NonNull
    public final Group takeProfitData;

    /**
     * The guideline, the two ground views and the two label views are checked to exist but are not
     * stored.
     */
    public StopTakeProfitBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline7,
            @NonNull Group stopLossData, @NonNull View stopLossGround, @NonNull TextView stopLossLabel,
            @NonNull TextView stopPointTitle, @NonNull TextView stopPointValue,
            @NonNull TextView stopPriceTitle, @NonNull PipsTextView stopPriceValue,
            @NonNull TextView takePointTitle, @NonNull TextView takePointValue,
            @NonNull TextView takePriceTitle, @NonNull PipsTextView takePriceValue,
            @NonNull Group takeProfitData, @NonNull View takeProfitGround,
            @NonNull TextView takeProfitLabel) {
        this.rootView = rootView;
        this.stopLossData = stopLossData;
        this.stopPointTitle = stopPointTitle;
        this.stopPointValue = stopPointValue;
        this.stopPriceTitle = stopPriceTitle;
        this.stopPriceValue = stopPriceValue;
        this.takePointTitle = takePointTitle;
        this.takePointValue = takePointValue;
        this.takePriceTitle = takePriceTitle;
        this.takePriceValue = takePriceValue;
        this.takeProfitData = takeProfitData;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StopTakeProfitBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the error code, with id
        // still holding the view id that was not found.
        missingId: {
            // Each id is assigned before its lookup so that after a break it names the missing
            // view; lookups stop at the first miss.
            id = R.id.guideline7;
            Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.stop_loss_data;
            Group stopLossData = ViewBindings.findChildViewById(rootView, id);
            if (stopLossData == null) {
                break missingId;
            }

            // The ground views are looked up as plain Views, so a view of any type with this id
            // passes.
            id = R.id.stop_loss_ground;
            View stopLossGround = ViewBindings.findChildViewById(rootView, id);
            if (stopLossGround == null) {
                break missingId;
            }

            id = R.id.stop_loss_label;
            TextView stopLossLabel = ViewBindings.findChildViewById(rootView, id);
            if (stopLossLabel == null) {
                break missingId;
            }

            id = R.id.stop_point_title;
            TextView stopPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (stopPointTitle == null) {
                break missingId;
            }

            id = R.id.stop_point_value;
            TextView stopPointValue = ViewBindings.findChildViewById(rootView, id);
            if (stopPointValue == null) {
                break missingId;
            }

            id = R.id.stop_price_title;
            TextView stopPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (stopPriceTitle == null) {
                break missingId;
            }

            id = R.id.stop_price_value;
            // findChildViewById is generic, so the declared type of each local sets the expected
            // view class; a view of another class fails with ClassCastException instead of being
            // reported as missing.
            PipsTextView stopPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (stopPriceValue == null) {
                break missingId;
            }

            id = R.id.take_point_title;
            TextView takePointTitle = ViewBindings.findChildViewById(rootView, id);
            if (takePointTitle == null) {
                break missingId;
            }

            id = R.id.take_point_value;
            TextView takePointValue = ViewBindings.findChildViewById(rootView, id);
            if (takePointValue == null) {
                break missingId;
            }

            id = R.id.take_price_title;
            TextView takePriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (takePriceTitle == null) {
                break missingId;
            }

            id = R.id.take_price_value;
            PipsTextView takePriceValue = ViewBindings.findChildViewById(rootView, id);
            if (takePriceValue == null) {
                break missingId;
            }

            id = R.id.take_profit_data;
            Group takeProfitData = ViewBindings.findChildViewById(rootView, id);
            if (takeProfitData == null) {
                break missingId;
            }

            id = R.id.take_profit_ground;
            View takeProfitGround = ViewBindings.findChildViewById(rootView, id);
            if (takeProfitGround == null) {
                break missingId;
            }

            id = R.id.take_profit_label;
            TextView takeProfitLabel = ViewBindings.findChildViewById(rootView, id);
            if (takeProfitLabel == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new StopTakeProfitBinding((ConstraintLayout) rootView, guideline7, stopLossData,
                    stopLossGround, stopLossLabel, stopPointTitle, stopPointValue, stopPriceTitle,
                    stopPriceValue, takePointTitle, takePointValue, takePriceTitle, takePriceValue,
                    takeProfitData, takeProfitGround, takeProfitLabel);
        }
        // getResourceName gives the full resource name, of the form package:id/entry, for the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking only the take_profit_label view passes every earlier
        // lookup and fails here with a message ending in that entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
