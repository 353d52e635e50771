/*
 * extractData lets through only account/position pairs whose position is aggregated. bindData then
 * clears the container and appends one label/value row per figure through addRow. Every bind
 * rebuilds all rows, so nothing but the container carries over between binds.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * The figures of a net position: its account, side, size, average and current price, P/L and
 * margin, one row each, rebuilt on every account/position pair bound. The mode is the holder's
 * kind as its siblings take one; the net position page passes 0.
 */
public class DetailsViewHolder extends BaseViewHolder2 {
    public final int mode;
    public final LinearLayout container;

    public DetailsViewHolder(Context context, View root, ViewHolderConfig config, int mode) {
        super(context, config);
        this.mode = mode;
        // The container is looked up once, and every later bind assumes the root held it.
        this.container = root.findViewById(R.id.netpos13_details);
    }

    @Override
    public Object extractData(Object data) {
        // The casts in bindData depend on this filter having let only such pairs through.
        return data instanceof AccountPositionPair && ((AccountPositionPair<?, ?>) data).position instanceof AggregatedPositionTO ? data : null;
    }

    @Override
    public void bindData(Object data) {
        AccountPositionPair<?, ?> pair = (AccountPositionPair<?, ?>) data;
        AggregatedPositionTO position = (AggregatedPositionTO) pair.position;
        // Clearing first stops rows from piling up when the same holder is bound again.
        container.removeAllViews();
        // The account row appears only for an AccountTO, so other account types give one row
        // fewer.
        if (pair.account instanceof AccountTO) {
            addRow(R.string.netpos13_account, ((AccountTO) pair.account).key.code);
        }
        // The side comes from the sign of the size, and the size row drops the sign. A size of -3
        // therefore shows 3 beside the side label for a negative size.
        addRow(R.string.netpos13_side, TradingFormatUtils.INSTANCE.getPositionDirectionLabel(context, position.size));
        addRow(R.string.netpos13_size, Decimal.format(Decimal.abs(position.size)));
        addRow(R.string.netpos13_fill_price, Decimal.format(position.fillPrice));
        addRow(R.string.netpos13_current_price, Decimal.format(position.currentPrice));
        TextView pl = addRow(R.string.netpos13_pl, Decimal.format(position.fpl));
        pl.setTextColor(TradingFormatUtils.INSTANCE.getPositiveNegativeColor(context, position.fpl));
        addRow(R.string.netpos13_margin, Decimal.format(position.margin));
    }

    private TextView addRow(int label, String value) {
        LinearLayout row = new LinearLayout(context);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        TextView valueView = new TextView(context);
        valueView.setText(value);
        // Width 0 with weight 1 lets the label take the spare width, which pushes the value to the
        // row's end.
        row.addView(labelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(valueView);
        container.addView(row);
        return valueView;
    }
}
