package app.core;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

/**
 * The delayed refresh of a chart's study state: tells the holder's listeners that the chart
 * parameters changed, then hands the current parameters to chartParamsData.
 */
public final class ChartRefreshTask implements Runnable {

    public final ChartStudyState state;

    public ChartRefreshTask(ChartStudyState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.dispatcher.post(new DataHolderChangedEvent(state, state, "chart_params"));
        state.chartParamsData.setValue(state.chartParams);
    }
}
