/*
 * Inherits all of the limit and stop holder's view handling and overrides only the price label,
 * which it gives as the stop price string resource. The constructor passes every argument up
 * unchanged.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

/**
 * Preferences of a stop order: as a limit order's, but the price is the one that triggers the
 * order.
 */
public class StopOrderViewHolder extends LimitStopOrderViewHolder<StopOrderEntry> {

    public StopOrderViewHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                               OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder) {
        super(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder);
    }

    @Override
    public int getPriceLabel() {
        return R.string.editor11_stop_price;
    }
}
