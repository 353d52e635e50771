/*
 * Shows one open position as a tile. extractData accepts only tile data whose item is a
 * PositionTO, and bindData fills in symbol, direction, size, fill price and profit/loss from it.
 * When the data, its item or its account is missing, the tile dispatches a CloseFragmentEvent
 * instead of drawing. The size uses the tile's own account currency, while profit/loss uses the
 * currency of the account that accountHolder finds by the position's account id.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

public class PositionTileView extends TileViewBase {
    public final AccountModelDataHolder accountHolder;

    public PositionTileView(
            Context context, View view, ViewHolderConfig viewHolderConfig, AccountModelDataHolder accountHolder) {
        super(context, view, viewHolderConfig);
        this.accountHolder = accountHolder;
    }

    @Override
    public Object extractData(Object tileData) {
        if (!(tileData instanceof TileData)) return null;
        TileData data = (TileData) tileData;
        if (!(data.item instanceof PositionTO)) {
            return null;
        }
        // The whole TileData is returned rather than the position, because bindData also reads its
        // account.
        return data;
    }

    @Override
    public void bindData(Object tileData) {
        TileData data = (TileData) tileData;
        if (data == null || data.item == null || data.account == null) {
            // Nothing is bound in this case; the early return leaves the views as they were.
            eventBus.dispatchTo(this, new CloseFragmentEvent(this, false));
            return;
        }
        PositionTO position = (PositionTO) data.item;
        // Direction and size share one color, picked from the sign of the position size between
        // the positive and negative tile colors.
        int color = TradingFormatUtils.getSignColor(
                context, position.size, R.color.tile_change_price_positive_text,
                R.color.tile_change_price_negative_text);
        symbolText.setText(((PositionTO) data.item).instrument.symbol);
        directionText.setTextColor(color);
        directionText.setText(TradingFormatUtils.getPositionDirectionLabel(
                context, ((PositionTO) data.item).size));
        sizeText.setTextColor(color);
        sizeText.setText(
                PriceFormatter.formatQuantityWithUnit(
                        ((PositionTO) data.item).size,
                        ((AccountTO) data.account).currency.currencyCode,
                        ((PositionTO) data.item).instrument));
        priceText.setPipsText(
                TradingFormatUtils.buildFormattedPrice(
                        ((PositionTO) data.item).price,
                        ((PositionTO) data.item).instrument.precision,
                        FormattedPrice.Direction.Neutral));

        priceLabelText.setText(R.string.position_details_fill_price);

        profitLossLabelText.setText(context.getString(R.string.position_details_profit_loss));
        // findAccountById must find the position's account, or dereferencing its currency throws.
        profitLossText.setText(
                MoneyFormatter.formatAmountWithSuffix(
                        context,
                        ((PositionTO) data.item).fpl,
                        accountHolder
                                .getAccountModel()
                                .findAccountById(((PositionTO) data.item).accountKey.accountId)
                                .currency
                                .currencyCode));
    }
}
