/*
 * bindData fills three views from one position, reading the picked code and the account model from
 * their providers on every bind, so each rebind reflects their latest values.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * One opposite position of the close-by list: its code, side and size, its P/L in the account's
 * currency, and whether it is the picked one (the code the details holder describes). Only
 * positions are bound; the screen's own instance gets none of its updates.
 */
public class CloseByListViewHolder extends BaseViewHolder2 {
    public final ValueProvider<InputFieldsViewModel> positionDetailsHolder;
    public final ValueProvider<AccountModelDataHolder> accountModelHolder;
    public final RadioButton selectedView;
    public final TextView positionView;
    public final TextView plView;

    public CloseByListViewHolder(Context context, View root, ViewHolderConfig config,
                                 ValueProvider<InputFieldsViewModel> positionDetailsHolder,
                                 ValueProvider<AccountModelDataHolder> accountModelHolder) {
        super(context, config);
        this.positionDetailsHolder = positionDetailsHolder;
        this.accountModelHolder = accountModelHolder;
        selectedView = root.findViewById(R.id.netpos13_closeby_selected);
        positionView = root.findViewById(R.id.netpos13_closeby_position);
        plView = root.findViewById(R.id.netpos13_closeby_pl);
    }

    @Override
    public Object extractData(Object data) {
        // Anything other than a PositionTO maps to null; a PositionTO passes through unchanged.
        return data instanceof PositionTO ? data : null;
    }

    @Override
    public void bindData(Object data) {
        // Relies on extractData having let only a PositionTO through; anything else fails this
        // cast.
        PositionTO position = (PositionTO) data;
        // Checked when this position's code equals the details holder's description; a null
        // description just leaves it unchecked.
        selectedView.setChecked(position.code.equals(positionDetailsHolder.get().getDescription()));
        // The size shows as its absolute value while the direction label gets the signed size, so
        // -2.5 appears as 2.5 next to that label.
        positionView.setText(context.getString(R.string.netpos13_closeby_position, position.code,
                TradingFormatUtils.INSTANCE.getPositionDirectionLabel(context, position.size),
                Decimal.format(Decimal.abs(position.size))));
        // The currency is that of the account matching the position's account id; it follows the
        // P/L after a space, as in " USD".
        String currency = accountModelHolder.get().getAccountModel().findAccountById(position.accountKey.accountId).currency.currencyCode;
        plView.setText(MoneyFormatter.formatAmount(context, position.fpl, null, " " + currency));
    }
}
