package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

import app.core.ChartModel;
import app.core.ChartStudyState;
import app.core.HandlerCallback;
import app.core.PriceSeries;
import app.core.UIEvent;
import app.core.UiEventHandler;
import app.core.ViewHolderConfig;

/**
 * Binds the chart, the loading indicator and the no-data view to the state held in
 * chartDataHolder. chartDataHolder and chartRenderer must be set before any event arrives, or the
 * handlers throw.
 */
public class ChartViewHolder implements ViewHolderConfig {

    public final Context context;

    public final ChartView chartView;
    public final View indicationView;
    public final View noDataView;

    public ChartStudyState chartDataHolder;

    /**
     * Delayed message 1 is queued while loading and removed once data arrives. The callback is
     * given this holder.
     */
    public final Handler hideHandler = new Handler(new HandlerCallback(this));

    public ChartModel chartRenderer;
    public PriceSeries chartHelper;

    /**
     * Set once a chart profile change has been received.
     */
    public boolean chartProfileSet = false;

    public ChartViewHolder(@NonNull View root) {
        context = root.getContext();
        chartView = root.findViewById(R.id.chart);
        indicationView = root.findViewById(R.id.indication);
        noDataView = root.findViewById(R.id.no_data);
    }

    @Override
    public boolean handleEvent(UIEvent event) {
        return event.accept(eventProcessor);
    }

    /**
     * Holder names that are not listed fall through, but the event is still reported as handled.
     */
    public final UiEventHandler eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onDataHolderChanged(DataHolderChangedEvent event) {
            String name = event.holderName;
            switch (name) {
                case "chart_params":
                    applyChartParams();
                    break;
                // Fullscreen changes reapply the params and then reset the view state, so the
                // chart is set up again for the new size.
                case "fullscreen_mode":
                    applyChartParams();
                    chartView.resetState();
                    break;
                case "invalidate_chart":
                    chartView.invalidate();
                    break;
                case "chart_profile":
                    chartProfileSet = true;
                    break;
                case "data_state":
                    updateVisibility();
                    break;
            }
            return true;
        }
    };

    /**
     * Links the view and the renderer both ways. The renderer reads the view's own viewState and
     * viewConfig objects, so both sides share one state.
     */
    public final void applyChartParams() {
        ChartParams params = chartDataHolder.chartParams;
        chartView.chartData = params;
        chartView.chartModel = chartRenderer;
        chartRenderer.eventData = chartView.layout;
        chartRenderer.eventExtras = chartView.currentPriceAxis;
        chartView.invalidate();
    }

    /**
     * A change of the shared state or of the studies: an event is handled like one from the data
     * holder; anything else applies the params again and follows the data state.
     */
    public void onStateUpdatedEvent(Object event) {
        if (event instanceof UIEvent) {
            handleEvent((UIEvent) event);
        } else {
            applyChartParams();
            updateVisibility();
        }
    }

    /**
     * New chart data: its bar times go to the chart thread, which builds the time axis
     * (ChartTimestampsCallback, message 1); the layout is worked out again on the next draw and
     * the views follow the data state.
     */
    public void update(PriceSeries series) {
        Handler handler = ChartView.chartHandler;
        if (handler != null) {
            long[] timestamps = new long[series.size()];
            for (int i = 0; i < timestamps.length; i++) {
                timestamps[i] = series.getTimestamp(i);
            }
            Message message = handler.obtainMessage(1, chartView);
            Bundle data = new Bundle();
            data.putLongArray(".chart_timestamps", timestamps);
            message.setData(data);
            handler.sendMessage(message);
        }
        chartView.refreshLayout();
        updateVisibility();
    }

    public final void updateVisibility() {
        // State values: 1 means data, 2 means loading, 3 means no data. Any other value leaves the
        // views as they are.
        switch (chartDataHolder.chartParams.state) {
            case 1: // data available: show the chart
                // Each view fades only when its visibility actually changes, so repeated events
                // cause no flicker.
                if (chartView.getVisibility() != View.VISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    chartView.setVisibility(View.VISIBLE);
                }
                if (noDataView.getVisibility() != View.GONE) {
                    noDataView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    noDataView.setVisibility(View.GONE);
                }
                if (indicationView.getVisibility() != View.GONE) {
                    indicationView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    indicationView.setVisibility(View.GONE);
                }
                // Data arrived, so the pending loading timeout is cancelled.
                hideHandler.removeMessages(1);
                break;
            case 2: // loading: show the indicator
                if ((indicationView.getVisibility() != View.VISIBLE)) {
                    indicationView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    indicationView.setVisibility(View.VISIBLE);
                }
                noDataView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the chart's layout size while loading.
                if (chartView.getVisibility() != View.INVISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    chartView.setVisibility(View.INVISIBLE);
                }
                // Restarts the 10000 ms (10 s) loading timeout instead of stacking a second one.
                hideHandler.removeMessages(1);
                hideHandler.sendEmptyMessageDelayed(1, 10000);
                break;
            case 3: // no data
                // No animation here; the views switch at once.
                noDataView.setVisibility(View.VISIBLE);
                indicationView.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                break;
        }
    }

}
