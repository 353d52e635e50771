/*
 * Order entry view with a buy button and a sell button. Each button gets a SideButtonClickListener
 * with this view and an index: 0 for buy, 1 for sell. bindOrder copies the order's side and
 * confirmation flag into the buttons, then gives both buttons the smaller of their two text sizes.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;

public class OrderButtonsView extends OrderEntryView {

    public final TextView buyButton;
    public final TextView sellButton;

    public OrderButtonsView(Context context, View parent, ViewHolderConfig mismatchResolver, OrderEntryView.Listener listener, OrderEditorState editorState) {
        super(context, parent, mismatchResolver, listener, editorState);
        buyButton = parent.findViewById(R.id.button_buy);
        buyButton.setOnClickListener(new SideButtonClickListener(this, 0));
        sellButton = parent.findViewById(R.id.button_sell);
        sellButton.setOnClickListener(new SideButtonClickListener(this, 1));
    }

    // ui
    @Override
    public void bindOrder(BasePricedOrder order) {
        // Selection and enabled state change only for the order this view already holds; the
        // text-size match below runs for any order.
        if (order == getOrderModel()) {
            buyButton.setSelected(order.buySide);
            sellButton.setSelected(!order.buySide);
            buyButton.setEnabled(order.needsConfirmation);
            sellButton.setEnabled(order.needsConfirmation);
        }
        // Example: sizes of 42 px and 36 px leave both buttons at 36 px.
        float min = Math.min(buyButton.getTextSize(), sellButton.getTextSize());
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, min);
        sellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, min);
    }

}
