/*
 * Contract that a chart in the order editor uses to obtain its collaborators from a host:
 * factories for points, overlays, renderers and string providers, the chart model, axis, settings,
 * theme and order store, and per-action preferences. Drawing sizes take a Context, and getBarWidth
 * derives a width from a given bar width and the chart metrics.
 */
package app.core;

import android.content.Context;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider;

public interface OrderEditorChartHost {
    ChartCanvas createPoint(float x, float y);

    StringProvider createProvider(Context context);

    ChartOverlay createOverlay(Context context, LoginController loginController);

    Dispatcher createRenderer(PortfolioData portfolioData);

    int getBarWidth(int barWidth, ChartMetrics chartMetrics);

    ChartSeriesRenderer getAxis();

    AxisContext getChartModel();

    OrderEditorActionPreferencesProvider getActionPreferences(OrderEditorActionEnum orderEditorActionEnum);

    OrderFactory getOrderStore();

    PortfolioPainter getSettings();

    float getStrokeWidth(Context context);

    PortfolioSettings getTheme();

    float getTextSize(Context context);

    double getScale();

    boolean isEnabled();

    boolean isInteractive();
}
