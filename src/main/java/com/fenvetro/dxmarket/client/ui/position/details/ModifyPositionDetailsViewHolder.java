/*
 * Shows one position's quantity, current price, last-modified time, used margin and position code
 * as key/value cells. The constructor builds a fixed tree of groups with one cell per key and
 * installs it on the layout once. extractData narrows incoming data to an account/position pair
 * whose position is a PositionTO. bindData then fills each cell by looking it up by key, or
 * dispatches a CloseFragmentEvent when the pair, its position or its account is missing.
 */
package com.fenvetro.dxmarket.client.ui.position.details;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.DividerMode;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.KeyValueLayout;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.Orientation;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import app.core.AccountPositionPair;
import app.core.BaseViewHolder2;
import app.core.CellFactory;
import app.core.CellModel;
import app.core.FormattedPrice;
import app.core.GroupModel;
import app.core.KeyType;
import app.core.KeyValueAdapter;
import app.core.PriceFormatter;
import app.core.RowData;
import app.core.TextCombiner;
import app.core.TradingFormatUtils;
import app.core.TradingUtils;
import app.core.ValueKeys;
import app.core.ViewHolderConfig;

public class ModifyPositionDetailsViewHolder extends BaseViewHolder2 {

    public final KeyValueLayout keyValueLayout;

    public ModifyPositionDetailsViewHolder(Context context, View fragment, ViewHolderConfig config) {
        super(context, config);
        this.keyValueLayout = fragment.findViewById(R.id.key_values_top);

        // Maps each key to the cell layout it is inflated with; current price alone uses the pips
        // layout. The map is frozen after filling because the tree below reads it.
        Map<PositionDetailsKey, Integer> layouts = new EnumMap<>(PositionDetailsKey.class);
        layouts.put(PositionDetailsKey.QUANTITY, R.layout.content_cell_text_keyvalue_model);
        layouts.put(PositionDetailsKey.CURRENT_PRICE, R.layout.content_cell_with_pips_text_keyvalue_model);
        layouts.put(PositionDetailsKey.LAST_MODIFIED, R.layout.content_cell_text_keyvalue_model);
        layouts.put(PositionDetailsKey.USED_MARGIN, R.layout.content_cell_text_keyvalue_model);
        layouts.put(PositionDetailsKey.POSITION_CODE, R.layout.content_cell_text_keyvalue_model);
        layouts = Collections.unmodifiableMap(layouts);

        // Cells are later fetched by key through getCell, so every key bound in bindData must
        // appear in this tree. Quantity/price and margin/code are key pairs; last modified sits
        // alone in a horizontal group and starts with an empty literal until bindData fills it.
        GroupModel header = GroupModel.of(
                KeyType.ROOT, DividerMode.NONE,
                CellFactory.keyPair(KeyType.ROOT, PositionDetailsKey.QUANTITY, PositionDetailsKey.CURRENT_PRICE, layouts, DividerMode.NONE),
                new GroupModel(KeyType.ROOT, R.layout.group_key_value_view_model_horizontal_default, Orientation.HORIZONTAL, DividerMode.EXCLUDE_EXCLUDE, RowData.EMPTY, new CellModel[]{CellFactory.singleValue(PositionDetailsKey.LAST_MODIFIED, CellFactory.literal(""), layouts.get(PositionDetailsKey.LAST_MODIFIED))}),
                GroupModel.of(KeyType.ROOT, DividerMode.INCLUDE_EXCLUDE, CellFactory.keyPair(KeyType.ROOT, PositionDetailsKey.USED_MARGIN, PositionDetailsKey.POSITION_CODE, layouts, DividerMode.NONE))
        );
        this.keyValueLayout.setAdapter(new KeyValueAdapter(header));
    }

    @Override
    public Object extractData(Object data) {
        // The editor's controller binds the account and position as a kotlin Pair.
        if (data instanceof Pair) {
            // Converting the kotlin Pair to an AccountPositionPair lets the checks below and
            // bindData deal with one pair type only.
            data = new AccountPositionPair<>(((Pair<?, ?>) data).getFirst(), ((Pair<?, ?>) data).getSecond());
        }
        if (data instanceof AccountPositionPair) {
            if (((AccountPositionPair<?,?>)data).position instanceof PositionTO) {
                return data;
            }
        }
        // Any other input, including a pair whose position is not a PositionTO, yields null.
        return null;
    }

    @Override
    public void bindData(Object data) {
        AccountPositionPair accountPositionPair = (AccountPositionPair) data;
        // A null pair, position or account leaves nothing to show, so the holder asks for its
        // fragment to be closed instead of binding.
        if(accountPositionPair == null || accountPositionPair.position == null || accountPositionPair.account == null ){
            this.eventBus.dispatchTo(this, new CloseFragmentEvent(this,false));
        } else {
            final PositionTO positionTO = (PositionTO)((AccountPositionPair)data).position;
            final AccountTO account = (AccountTO)((AccountPositionPair)data).account;

            final KeyValueLayout layout = this.keyValueLayout;

            {
                final PositionDetailsKey key = PositionDetailsKey.CURRENT_PRICE;
                String title = context.getString(R.string.position_details_last_current_price_title).toUpperCase();
                // The price is rounded to the instrument's precision and given a neutral
                // direction.
                FormattedPrice price = TradingFormatUtils.buildFormattedPrice(positionTO.currentPrice, positionTO.instrument.precision, FormattedPrice.Direction.Neutral);
                // This cell is filled by hand rather than through setRow because the pips layout
                // reads a PRICE entry instead of TEXT. A fresh RowData replaces the old data, and
                // refresh redraws the cell.
                CellModel cell = (CellModel) layout.getAdapter().getCell(key);
                RowData data1 = new RowData(null);
                data1.put(ValueKeys.TITLE, title);
                data1.put(ValueKeys.PRICE, price);
                cell.data = data1;
                cell.refresh();
            }
            {
                PositionDetailsKey key = PositionDetailsKey.LAST_MODIFIED;
                String title = context.getString(R.string.position_details_last_modified).toUpperCase();
                // A changeTime of 0 shows a dash. Any other value is formatted as epoch
                // milliseconds in the default time zone, as day/month/two-digit year and 24-hour
                // time.
                String lastModifyDate = positionTO.changeTime == 0 ? this.getContext().getString(R.string.dash) : new SimpleDateFormat("dd/MM/yy HH:mm").format(positionTO.changeTime);
                this.setRow(layout, key, title, lastModifyDate);
            }

            {
                PositionDetailsKey key = PositionDetailsKey.QUANTITY;
                String label = context.getString(R.string.position_quantity);
                // The quantity is formatted against the position's instrument and the account
                // currency code.
                CharSequence value = PriceFormatter.formatQuantity(positionTO.size, ((AccountTO) ((AccountPositionPair) data).account).currency.currencyCode, positionTO.instrument);
                this.setRow(keyValueLayout, key, label, value);
            }

            {
                PositionDetailsKey key = PositionDetailsKey.USED_MARGIN;
                String label = context.getString(R.string.position_details_last_used_margin_title).toUpperCase();
                // The margin Decimal goes to a double and is normalized for the default locale. A
                // space and the account currency code are then appended, giving the number, a
                // space and the code.
                StringBuilder value = TextCombiner.combine(TradingUtils.normalizeDecimal(String.valueOf(Decimal.toDouble(positionTO.margin)), Locale.getDefault()), " ");
                value.append(account.currency.currencyCode);
                this.setRow(keyValueLayout, key, label, value.toString());
            }

            {
                PositionDetailsKey key = PositionDetailsKey.POSITION_CODE;
                String label = context.getString(R.string.position_details_position_code).toUpperCase();
                // When the position code is just the instrument symbol, a dash is shown instead of
                // repeating it.
                String value = positionTO.instrument.symbol.equals(positionTO.code) ? this.getString(R.string.dash) : positionTO.code;
                this.setRow(keyValueLayout, key, label, value);
            }

        }
    }

    /**
     * Writes TITLE and TEXT straight into the raw store map of a new RowData, swaps it onto the
     * cell registered for the key, and refreshes the cell. The key must exist in the adapter tree
     * built in the constructor.
     */
    public final void setRow(KeyValueLayout layout, KeyType key, String title, CharSequence text){
        RowData data = new RowData(null);
        ((Map) data.store.entries).put(ValueKeys.TITLE, title);
        ((Map) data.store.entries).put(ValueKeys.TEXT, text);
        CellModel cell = layout.getAdapter().getCell(key);
        cell.data = data;
        cell.refresh();
    }

    /**
     * Keys identify cells in the adapter. Display order comes from the group tree, not from the
     * order declared here.
     */
    public enum PositionDetailsKey implements KeyType{
        CURRENT_PRICE,
        LAST_MODIFIED,
        USED_MARGIN,
        POSITION_CODE,
        QUANTITY,
        BOTTOM_HEADER,
    }
}
