/*
 * Empty marker interface that ChartParams implements.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

public interface ChartParamsObserver {
}
