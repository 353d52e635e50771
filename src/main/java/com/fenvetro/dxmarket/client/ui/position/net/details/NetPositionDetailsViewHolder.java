/*
 * extractData picks the AggregatedPositionTO out of an AccountPositionPair. bindData then clears
 * the container and adds one plain TextView per underlying position. Every row shares the single
 * actions listener and carries its PositionTO as the view tag, so the tag is what tells the
 * listener which row was clicked.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import app.core.AccountPositionPair;
import app.core.BaseViewHolder2;
import app.core.DetailsActions;
import app.core.TradingFormatUtils;
import app.core.ViewHolderConfig;

/**
 * The positions a net position aggregates, one row each (code, side, size and price); a click on a
 * row goes to the actions, which open that position's details. Rows are rebuilt on every bind.
 */
public class NetPositionDetailsViewHolder extends BaseViewHolder2 {
    public final LinearLayout container;
    public final DetailsActions actions;

    public NetPositionDetailsViewHolder(Context context, View root, ViewHolderConfig config, DetailsActions actions) {
        super(context, config);
        this.actions = actions;
        // The root must contain netpos13_positions; rows are added to it.
        this.container = root.findViewById(R.id.netpos13_positions);
    }

    @Override
    public Object extractData(Object data) {
        // Anything else gives null, including a pair whose position is not aggregated.
        return data instanceof AccountPositionPair && ((AccountPositionPair<?, ?>) data).position instanceof AggregatedPositionTO
                ? ((AccountPositionPair<?, ?>) data).position : null;
    }

    @Override
    public void bindData(Object data) {
        AggregatedPositionTO netPosition = (AggregatedPositionTO) data;
        // Cleared first, so rebinding does not append to the previous position's rows.
        container.removeAllViews();
        for (PositionTO position : netPosition.positions) {
            TextView row = new TextView(context);
            row.setPadding(0, 16, 0, 16);
            // The side label is derived from the signed size, while the shown size is its absolute
            // value. A size of -5 gets the label for a negative size and shows 5.
            row.setText(context.getString(R.string.netpos13_position_row, position.code,
                    TradingFormatUtils.INSTANCE.getPositionDirectionLabel(context, position.size),
                    Decimal.format(Decimal.abs(position.size)), Decimal.format(position.price)));
            // The tag holds the clicked row's position for the shared listener.
            row.setTag(position);
            row.setOnClickListener(actions);
            container.addView(row);
        }
    }
}
