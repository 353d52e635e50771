/*
 * Adds a details row under the quote header and fills it from the account and position pair handed
 * in, then, once per editor entry, copies the position's take profit and stop loss prices into the
 * entry's attached orders. extractData filters the controller's data down to such pairs, and
 * bindData ignores anything else.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorViewController;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import kotlin.Pair;

/**
 * The position being modified, under the quote header: its code, size, open price and floating
 * P/L in the account's currency, from the account/position pair the controller binds. The
 * position's own editor entry starts from the take profit and stop loss the position has.
 */
public class ModifyPositionViewHolder extends BaseViewHolder2 {
    public final AccountModelDataHolder accountData;
    public final TextView detailsView;
    /**
     * The editor entry the position's take profit and stop loss were last put into.
     */
    public OrderEntryField seededEntry;

    public ModifyPositionViewHolder(Context context, View root, ViewHolderConfig config, AccountModelDataHolder accountData) {
        super(context, config);
        this.accountData = accountData;
        ViewGroup title = root.findViewById(R.id.quote_details_title_content);
        // Inflated against the title for its layout params but not attached, then added once by
        // hand.
        detailsView = (TextView) LayoutInflater.from(context).inflate(R.layout.editor11_details_row, title, false);
        title.addView(detailsView);
    }

    @Override
    public Object extractData(Object data) {
        // Only a pair whose second value is a position passes, unchanged; anything else becomes
        // null, which bindData ignores.
        if (data instanceof Pair && ((Pair<?, ?>) data).getSecond() instanceof PositionTO) {
            return data;
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        if (data == null) {
            return;
        }
        Pair<?, ?> pair = (Pair<?, ?>) data;
        AccountTO account = (AccountTO) pair.getFirst();
        PositionTO position = (PositionTO) pair.getSecond();
        // The pair holds the default position until the positions feed has the edited one.
        if (PositionTO.DEFAULT.equals(position)) {
            return;
        }
        String pl = Decimal.format(position.fpl);
        // Without an account or a currency the P/L stays a bare number.
        if (account != null && account.currency != null) {
            pl = pl + " " + account.currency.currencyCode;
        }
        detailsView.setText(context.getString(R.string.editor11_position_details,
                position.code, Decimal.format(position.size), Decimal.format(position.price), pl));
        // Requires the config to be an OrderEditorViewController; the current entry is read from
        // its presenter on every bind.
        OrderEntryField entry = ((OrderEditorViewController) config).editorState.presenter.orderType;
        // Seeds an entry once: later binds with the same entry leave its prices alone, so edits
        // made since are kept, while a new position entry is seeded again.
        if (entry != seededEntry && entry instanceof ProtectedOrderEntry && OrderEntryTypeEnum.POSITION.equals(entry.getType().type)) {
            seededEntry = entry;
            ProtectedOrderEntry protection = (ProtectedOrderEntry) entry;
            // A zero price is not copied, so the attachment keeps whatever it held.
            if (!Decimal.isZero(position.takeProfit.price)) {
                protection.limitAttach.setPriceValue(position.takeProfit.price);
            }
            if (!Decimal.isZero(position.stopLoss.price)) {
                protection.stopAttach.setPriceValue(position.stopLoss.price);
            }
        }
    }
}
