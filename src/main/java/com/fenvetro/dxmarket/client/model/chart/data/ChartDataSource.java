package com.fenvetro.dxmarket.client.model.chart.data;

/**
 * A series of items the chart draws over its bars, such as the portfolio's price lines.
 */
public interface ChartDataSource {
    /** Number of items. */
    int getCount();
}
