/*
 * Serves only as a namespace; the private constructor blocks instances. ChartModelBase adds the
 * view-mode switch to the data source contract and leaves item counting and rebuilding to
 * subclasses.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

/**
 * Sources of the items the chart draws over its bars.
 */
public final class ChartDataProvider {

    private ChartDataProvider() {
    }

    /**
     * Items over the chart that follow the chart's portfolio view mode: orders, positions, both or
     * none.
     */
    public abstract static class ChartModelBase implements ChartDataSource {

        /** Rebuilds the items for the mode; the same mode again changes nothing. */
        public abstract void setViewMode(ChartParams.PortfolioViewMode viewMode);
    }
}
