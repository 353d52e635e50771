/*
 * Works in one of two modes fixed by the constructor. Mode 0 shows a news headline with its
 * visited color and relative date. Mode 1 finds the order being edited inside an order response
 * and shows its instrument symbol. Because source and accountData hold different types per mode,
 * each method casts them according to mode.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import kotlin.Pair;

public class NewsOrderViewHolder extends BaseViewHolder2 {
    public final TextView titleView;
    /**
     * Holds a NewsStore in mode 0 and an OrderEditorState in mode 1.
     */
    public final Object source;
    // date view in news mode, account data holder in order mode
    public final Object accountData;

    /**
     * 0 from the news constructor and 1 from the order constructor; it never changes afterwards.
     */
    public final int mode;

    public NewsOrderViewHolder(Context context, View root, ViewHolderConfig config, NewsStore newsStore) {
        super(context, config);
        mode = 0;
        titleView = root.findViewById(R.id.news_title);
        accountData = (TextView) root.findViewById(R.id.news_date);

        this.source = newsStore;
    }

    public NewsOrderViewHolder(Context context, View rootView, ViewHolderConfig config,
                               OrderEditorState source, AccountModelDataHolder accountData) {
        super(context, config);
        mode = 1;
        this.source = source;
        this.accountData = accountData;
        titleView = rootView.findViewById(R.id.instrument_name);
    }

    @Override
    public Object extractData(Object data) {
        switch (mode) {
            case 1:
                if (data instanceof OrderResponseTO) {
                    // The order id to match comes from the presenter's context.
                    String oindex = getPresenter().context.refOrderId;
                    OrderResponseTO pvt = (OrderResponseTO) data;

                    Pair<AccountTO, OrderTO> pair = null;
                    // Scans the current accounts in order and, for each one, the response's
                    // orders. The first order whose account id equals that account's id and whose
                    // orderId equals refOrderId wins, and both loops stop.
                    for (AccountTO accountTOIterator : ((AccountModelDataHolder) accountData).getAccountModel().getCurrentAccounts()) {
                        for (OrderTO orderTOIterator : pvt.orders) {
                            if ((orderTOIterator.accountKey.accountId == accountTOIterator.key.accountId)
                                    && orderTOIterator.orderId.equals(oindex)) {
                                pair = new Pair<>(accountTOIterator, orderTOIterator);
                                break;
                            }
                        }

                        if (pair != null) {
                            break;
                        }
                    }

                    // With no match the pair holds two nulls, so the method returns null.
                    if (pair == null) {
                        pair = new Pair<>(null, null);
                    }
                    OrderTO value = pair.getSecond();
                    if (value == null) {
                        return null;
                    } else {
                        return value;
                    }
                }
                // Any data that is not an OrderResponseTO yields null.
                return null;
            default: {
                super.extractData(data);
                throw null;
            }
        }
    }

    @Override
    public void bindData(Object data) {
        switch (mode) {
            case 1:
                OrderTO order = (OrderTO) data;
                // A null order, as returned when no match was found, leaves the title as it was.
                if (order != null) {
                    titleView.setText(order.instrument.symbol);
                }
                break;
            case 0:
                TimestampedKey timestampedKey = (TimestampedKey) data;
                titleView.setText(Html.fromHtml(timestampedKey.name));
                // News whose describe() key is in visitedNews gets the pressed text color; all
                // other news gets the default color.
                int textColor = context.getResources().getColor(((NewsStore) source).visitedNews.contains(
                        timestampedKey.describe()) ? R.color.news_link_pressed_text : R.color.news_link_default_text);
                // After setting the color, the date view shows the timestamp relative to now at
                // minute resolution; an item five minutes old reads like "5 minutes ago" in
                // English.
                titleView.setTextColor(textColor);
                ((TextView) accountData).setText(DateUtils.getRelativeTimeSpanString(
                        timestampedKey.timestamp.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
                break;
        }
    }

    /**
     * Casts source to OrderEditorState, so it works only in mode 1 and throws ClassCastException
     * in news mode.
     */
    public OrderEditorPresenter getPresenter() {
        return ((OrderEditorState) source).presenter;
    }
}
