/*
 * Shows how many positions a net position groups. extractData accepts only an AccountPositionPair
 * that has a position. bindData keeps the first such position and displays its count, and the
 * close button gets a CloseDetailsClickListener tied to this holder.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;

public class NetPositionViewHolder extends BaseViewHolder2 {

    public final TextView instrumentCountView;

    public AggregatedPositionTO netPosition;

    public NetPositionViewHolder(Context context, View view, ViewHolderConfig viewHolderConfig) {
        super(context, viewHolderConfig);
        instrumentCountView = view.findViewById(R.id.instrument_count);
        Button close = view.findViewById(R.id.net_position_detail_close);
        // A null transformation removes any text transformation, such as all-caps, so the label
        // shows as written.
        close.setTransformationMethod(null);
        close.setOnClickListener(new CloseDetailsClickListener(this));
    }

    @Override
    public Object extractData(Object data) {
        return data instanceof AccountPositionPair && ((AccountPositionPair) data).position != null ? (AccountPositionPair) data : null;
    }

    @Override
    public void bindData(Object data) {
        AccountPositionPair<Object, AggregatedPositionTO> pair = (AccountPositionPair<Object, AggregatedPositionTO>) data;

        // Binding happens once: after netPosition is set, later calls leave the field and the view
        // unchanged.
        if (netPosition == null) {
            if (pair != null && pair.position != null) {
                netPosition = pair.position;

                instrumentCountView.setVisibility(View.VISIBLE);
                // The count is the size of the aggregated position's positions list, shown as
                // plain digits.
                instrumentCountView.setText(String.valueOf(netPosition.positions.size()));
            }
        }
    }
}
