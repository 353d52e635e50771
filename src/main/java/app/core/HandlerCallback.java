/*
 * Handler callback that swaps a chart holder's loading and chart views for its no-data view when
 * message 1 arrives.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.quote.details.ChartViewHolder;

/**
 * Loading timeout of a chart: message 1 arrives when data did not come within the delay the
 * holder set, and the holder then shows its no-data view instead of the indicator.
 */
public class HandlerCallback implements Handler.Callback {

    public final ChartViewHolder holder;

    public HandlerCallback(ChartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves any other message to the Handler's own handleMessage.
        if (msg.what != 1) {
            return false;
        }
        holder.indicationView.setVisibility(View.GONE);
        holder.chartView.setVisibility(View.GONE);
        holder.noDataView.setVisibility(View.VISIBLE);
        return true;
    }
}
