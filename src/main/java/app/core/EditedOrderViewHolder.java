package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

/**
 * The symbol of the order being modified (NewsOrderViewHolder's order kind): the order with the
 * editor's order id is looked up in the orders feed, on an account the account model knows; the
 * first match is shown, and nothing is bound while none matches.
 */
public class EditedOrderViewHolder extends BaseViewHolder2 {
    public final TextView titleView;
    public final OrderEditorState source;
    public final AccountModelDataHolder accountData;

    public EditedOrderViewHolder(Context context, View rootView, ViewHolderConfig config,
                                 OrderEditorState source, AccountModelDataHolder accountData) {
        super(context, config);
        this.source = source;
        this.accountData = accountData;
        titleView = rootView.findViewById(R.id.instrument_name);
    }

    @Override
    public Object extractData(Object data) {
        if (data instanceof OrderResponseTO) {
            String orderId = source.presenter.context.refOrderId;
            for (OrderTO order : ((OrderResponseTO) data).orders) {
                if (order.orderId.equals(orderId)) {
                    AccountTO account = accountData.getAccountModel().findAccountById(order.accountKey.accountId);
                    if (account != AccountTO.DEFAULT) {
                        return order;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        OrderTO order = (OrderTO) data;
        if (order != null) {
            titleView.setText(order.instrument.symbol);
        }
    }
}
