/*
 * Holds the mutable settings of one chart (instrument, range, aggregation period, view state,
 * enablement and portfolio overlay mode) and reports changes to the ChartHost given at
 * construction. reset restores the follow and bar-limit defaults, notifies the host, sets the
 * state to 2 and then calls requestData. requestData collects the descriptions of the enabled
 * studies from the StudyCollection and passes them to the StudiesLoader along with the current
 * instrument, range and period. setState records series keys put in state 3 in activeIndicators,
 * so a later request for state 2 on the same key is raised back to 3.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ChartHost;
import app.core.ChartStateListener;
import app.core.DataSource;
import app.core.SeriesKey;
import app.core.StudiesLoader;
import app.core.StudyCollection;
import app.core.StudyFilter;
import app.core.StudyItem;

/**
 * Contains global parameters of chart
 */
public class ChartParams implements ChartParamsObserver, ChartStateListener {

    /**
     * An instrument which aggregated series presenting on chart
     */
    public InstrumentTO instrument = InstrumentTO.DEFAULT;
    /**
     * Range of aggregated series
     */
    public ChartRangeEnum range = ChartRangeEnum.DAY1;
    /**
     * Current aggregation period
     */
    public ChartAggregationPeriodEnum aggregationPeriod = ChartAggregationPeriodEnum.AUTO;
    public boolean autoScale = false;
    /**
     * Keys of the series for which state 3 was set
     */
    public ArrayList<SeriesKey> activeIndicators = new ArrayList<>();

    /**
     * May stay null, and requestData then notifies the host but loads no studies.
     */
    public StudiesLoader subscriber;

    public StudyCollection seriesSelector;

    public DataSource dataSource;

    //chart view properties
    public int state = 2;
    public boolean visible = true;
    public int zoom = 1;
    public ChartMetrics.ChartType chartType = ChartMetrics.ChartType.TYPE_CANDLE;
    public boolean followLatest = true;
    public int maxBars = Integer.MAX_VALUE;

    public final ChartHost host;
    public boolean enabled = true;
    public boolean wasEnabled = true;

    public enum PortfolioViewMode {
        ORDERS,
        POSITIONS,
        NONE,
        ORDER_AND_POSITIONS
    }

    public boolean needsReload;
    public int loadCount;

    public boolean showPortfolioOverlay;
    public PortfolioViewMode portfolioViewMode;

    /**
     * The StudyCollection receives this instance and the host, so seriesSelector is non-null from
     * construction on, while subscriber is still unset.
     */
    public ChartParams(ChartHost host, DataSource dataSource) {
        this.host = host;
        this.dataSource = dataSource;
        this.seriesSelector = new StudyCollection(this, host);
    }

    /**
     * host.onReset runs before setState(2), so the host sees the reset before any state-change
     * callback. setState(2) can end in state 3 when the current period, range and source key is in
     * activeIndicators. requestData comes last, so the load uses the reset settings.
     */
    public final void reset() {
        needsReload = true;
        followLatest = true;
        maxBars = Integer.MAX_VALUE;
        host.onReset();
        setState(2);
        requestData();

    }

    /**
     * The host is told about the request even when instrument is null. Example: selected studies A
     * (enabled) and B (disabled) give a list holding only A's description.
     */
    public void requestData() {
        host.onDataRequested();
        if (instrument == null) {
            return;
        }
        if (subscriber != null) {
            List<StudyItem> studies = seriesSelector.getSelectedStudies();
            new StudyFilter(3);
            // only the selected studies are requested
            ArrayList<StudyItem> selectedStudies = new ArrayList<>();
            for (StudyItem item : studies) {
                if (item.enabled) {
                    selectedStudies.add(item);
                }
            }
            ListTO studyList = new ListTO<>();
            Iterator<StudyItem> iterator = selectedStudies.iterator();
            while (iterator.hasNext()) {
                studyList.add(iterator.next().description);
            }
            subscriber.loadStudies(instrument, range, aggregationPeriod, studyList);
        }
    }

    /**
     * The key combines the current period, range and data source, so changing range or period
     * before a call selects a different entry. Trace: setState(3) appends the key and sets state
     * 3. A later setState(2) with the same settings finds the key and stays at 3 with no host
     * callback. setState(1) removes one matching entry. The host is told only when the final state
     * differs from the stored one.
     */
    public void setState(int newState) {
        SeriesKey key = new SeriesKey(aggregationPeriod, range, dataSource);
        if (newState == 3) {
            activeIndicators.add(key);
        } else if (newState == 2 && activeIndicators.contains(key)) {
            newState = 3;
        } else if (newState == 1) {
            activeIndicators.remove(key);
        }
        if (this.state != newState) {
            this.state = newState;
            host.onStateChanged();
        }

    }

    /**
     * portfolioViewMode starts as null, so the first call with any value notifies the host. For
     * NONE, the overlay is cleared and reported before the mode-change callback.
     */
    public void setPortfolioViewMode(PortfolioViewMode value) {
        if (portfolioViewMode != value) {
            portfolioViewMode = value;
            if (value == PortfolioViewMode.NONE) {
                showPortfolioOverlay = false;
                host.onPortfolioOverlayHidden();
            }
            host.onPortfolioViewModeChanged(value);
        }
    }

    /**
     * wasEnabled is never set back to true here, so onDisabled fires only on the first disable.
     * onVisibilityChanged fires on every real change in either direction.
     */
    public void setEnabled(boolean enabledNew) {
        if (this.enabled != enabledNew) {
            if (!enabledNew && wasEnabled) {
                wasEnabled = false;
                host.onDisabled();
            }
            this.enabled = enabledNew;
            host.onVisibilityChanged();
        }
    }
}
