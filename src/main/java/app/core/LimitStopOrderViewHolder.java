/*
 * Builds the editor rows of a priced order on one view. The constructor finds and fills the price
 * label, then registers child editors with the CompositeListener parent in display order. The
 * first four children come from setChildren. After them, the account's cash type decides which
 * metric rows are appended, and a separator always ends the list. Each child is built with the
 * same context, view, config and editor state, so all of them edit one order.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

/**
 * Preferences of a priced order (limit, take profit, stop loss): the price, then the same editors
 * as a market order (protection orders, quantity, side buttons, metrics by cash type, separator).
 */
public class LimitStopOrderViewHolder<OT extends ProtectedOrderEntry> extends CompositeListener<OT> {
    public final TextView priceLabel;

    public LimitStopOrderViewHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                    OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder) {
        super(context, view, viewHolderConfig, orderEditorState);
        priceLabel = view.findViewById(R.id.editor11_price_label);
        // getPriceLabel is called from this constructor. An override therefore runs before the
        // subclass's own fields are set and must not read them.
        priceLabel.setText(getPriceLabel());
        setChildren(
                new PriceOrderEditor(context, view, viewHolderConfig, orderEditorState),
                new ProtectionOrdersEditor<>(context, view, viewHolderConfig, orderEditorState),
                new QuantityOrderEditor(context, view, viewHolderConfig, orderEditorState),
                new OrderButtonsView(context, view, viewHolderConfig, new SwitchingAdapter(this), orderEditorState)
        );
        // Cash accounts also show the prospective cost in pips and the commission; other accounts
        // show the margin impact.
        if (accountModelDataHolder.getCashType() == CashType.CASH) {
            // children.add after setChildren keeps the order set above, so these rows always come
            // after the side buttons.
            children.add(new PipsMetricHolder<>(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder));
            children.add(new MarginCommissionView<>(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder, 0));
        } else {
            children.add(new MarginCommissionView<>(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder, 1));
        }
        // Added last so the separator closes the editor whichever metric rows came before it.
        children.add(new SeparatorItem(context, view, viewHolderConfig, orderEditorState, 1));
    }

    /**
     * The label over the price field; a limit order is filled at this price or better.
     */
    public int getPriceLabel() {
        return R.string.editor11_limit_price;
    }
}
