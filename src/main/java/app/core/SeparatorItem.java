/*
 * Builds an order editor row that adds one full-width divider, heightDp high, to the row's view.
 * The constructor casts that view to ViewGroup, so it must be one.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.taldalin.dx.R;

/**
 * A divider line, [heightDp] high, closing an order's preferences block; it shows no order data.
 */
public class SeparatorItem extends BaseOrderEditor<OrderEntryField> {
    public final View divider;

    public SeparatorItem(Context context, View view, ViewHolderConfig viewHolderConfig, OrderEditorState orderEditorState, int heightDp) {
        super(context, view, viewHolderConfig, orderEditorState);
        divider = new View(context);
        // Converts dp to pixels by display density and rounds: 1 dp at density 2.75 gives 2.75,
        // which rounds to 3 pixels.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics()));
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        divider.setBackgroundResource(R.color.editor11_separator);
        ((ViewGroup) view).addView(divider);
    }
}
