/*
 * Resolves chart colors, pixel sizes and three ChartColors styles from an Android Context once, in
 * the constructor, and serves them unchanged through the ChartMetrics getters. Every field is
 * final, so a theme or configuration change needs a new instance built from the new Context.
 * Several getters share a field. The value behind a getter is found by following its field back to
 * the resource read in the constructor, not by the field's name.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

public class ContextChartMetrics implements ChartMetrics {
    public final ColorScheme aggregationStyle;
    public final int attachedLinesBuyColor;
    public final int attachedLinesSellColor;
    public final int axisColor;
    public final int axisFontColor;
    public final int areaFillColor;
    /**
     * Built at field initialization, before the constructor body runs, and independent of the
     * Context.
     */
    public final ColorPalette colorPalette = new PlotColorPalette();
    public final int greenColor;
    public final int highlightedBuyBgColor;
    public final int highlightedSellBgColor;
    public final int labelsBackgroundColor;
    public final int labelsBackgroundColorAlt;
    public final int lineWidthPx;
    public final int portfolioContourColor;
    public final int portfolioFontColor;
    public final int portfolioGapPx;
    public final int portfolioGreenBgColor;
    public final int portfolioGreenColor;
    public final int portfolioRedBgColor;
    public final int portfolioRedColor;
    public final int portfolioShadowColor;
    public final int priceLabelWidthPx;
    public final int redColor;
    public final AxisStyle timeLabelStyle;
    public final int valueLabelPaddingPx;
    public final GridStyle valueLabelStyle;
    public final int valueLabelWidthPx;
    public final int volumeBarColor;
    public final int volumeColor;
    public final int backgroundColor;
    public final int priceMarkerColor;

    @Override
    public int getPositiveColor() {
        return this.greenColor;
    }

    @Override
    public int getNegativeColor() {
        return this.redColor;
    }

    @Override
    public int getGridColor() {
        return this.axisColor;
    }

    @Override
    public int getLabelColor() {
        return this.axisFontColor;
    }

    @Override
    public int getAxisColor() {
        // Returns the chart_metrics_labels_background color, the same resource that backs
        // getMinValue and getAxisBackgroundColor through a second field.
        return this.labelsBackgroundColorAlt;
    }

    @Override
    public int getAxisLineWidth() {
        // Yields the color resolved from chart_metrics_portfolio_green_bg.
        return this.portfolioGreenBgColor;
    }

    @Override
    public int getMaxValue() {
        // Yields the pixel size of the chart_metrics_portfolio_gap dimension, the only getter
        // backed by getDimensionPixelSize.
        return this.portfolioGapPx;
    }

    @Override
    public int getMinValue() {
        // Yields the chart_metrics_labels_background color, shared with getAxisBackgroundColor.
        return this.labelsBackgroundColor;
    }

    @Override
    public ColorPalette getColorPalette() {
        return this.colorPalette;
    }

    @Override
    public ColorScheme getColorScheme() {
        return this.aggregationStyle;
    }

    @Override
    public int getBorderWidth() {
        // Yields the chart_metrics_portfolio_contour color.
        return this.portfolioContourColor;
    }

    @Override
    public int getTextOffset() {
        // Yields the chart_metrics_portfolio_highlighted_buy_bg color.
        return this.highlightedBuyBgColor;
    }

    @Override
    public int getStrokeColor() {
        return this.volumeBarColor;
    }

    @Override
    public int getHighlightWidth() {
        // Yields the chart_metrics_portfolio_attached_lines_buy color.
        return this.attachedLinesBuyColor;
    }

    @Override
    public int getFontSize() {
        // Yields the chart_metrics_portfolio_font color.
        return this.portfolioFontColor;
    }

    @Override
    public int getTickSpacing() {
        // Yields the chart_metrics_portfolio_green color.
        return this.portfolioGreenColor;
    }

    @Override
    public int getLabelPadding() {
        // Yields the chart_metrics_portfolio_red color.
        return this.portfolioRedColor;
    }

    @Override
    public int getTickLength() {
        // Yields the chart_metrics_portfolio_shadow color.
        return this.portfolioShadowColor;
    }

    @Override
    public ValueLabelAlignment getValueLabelAlignment() {
        return ValueLabelAlignment.VERTICAL_ALIGN_TOP;
    }

    @Override
    public AxisStyle getAxisStyle() {
        return this.timeLabelStyle;
    }

    @Override
    public GridStyle getGridStyle() {
        return this.valueLabelStyle;
    }

    @Override
    public double getBaseValue() {
        // A fixed baseline of zero, not read from resources.
        return 0.0d;
    }

    @Override
    public boolean isShowExtraLine() {
        return false;
    }

    @Override
    public int getBarWidth() {
        // 50 dp in pixels, shared with getMaxBarWidth.
        return this.priceLabelWidthPx;
    }

    @Override
    public int getBarSpacing() {
        // Yields the chart_metrics_portfolio_red_bg color.
        return this.portfolioRedBgColor;
    }

    @Override
    public int getCandleWidth() {
        return this.valueLabelWidthPx;
    }

    @Override
    public int getDownColor() {
        // Same chart_metrics_volume color as getStrokeColor, read into a separate field.
        return this.volumeColor;
    }

    @Override
    public int getExtraLineColor() {
        // -1 is 0xFFFFFFFF, opaque white as an ARGB color int, while isShowExtraLine reports false
        // regardless.
        return -1;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getLineWidth() {
        // Yields the chart_metrics_area_fill color.
        return this.areaFillColor;
    }

    @Override
    public int getMarkerSize() {
        return this.valueLabelPaddingPx;
    }

    @Override
    public int getPlotHeight() {
        // Yields the chart_metrics_portfolio_highlighted_sell_bg color.
        return this.highlightedSellBgColor;
    }

    @Override
    public int getSeriesCount() {
        // 1 dp in pixels, shared with getMinBarWidth.
        return this.lineWidthPx;
    }

    @Override
    public int getUpColor() {
        // Yields the chart_metrics_portfolio_attached_lines_sell color.
        return this.attachedLinesSellColor;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public int getAxisBackgroundColor() {
        return this.labelsBackgroundColor;
    }

    @Override
    public int getTimeLabelColor() {
        return this.axisFontColor;
    }

    @Override
    public ColorScheme getColors() {
        return this.aggregationStyle;
    }

    /** 10 dp. */
    @Override
    public int getDefaultBarWidth() {
        return this.valueLabelWidthPx;
    }

    /** 1 dp. */
    @Override
    public int getMinBarWidth() {
        return this.lineWidthPx;
    }

    /** 50 dp. */
    @Override
    public int getMaxBarWidth() {
        return this.priceLabelWidthPx;
    }

    @Override
    public int getPriceMarkerColor() {
        return this.priceMarkerColor;
    }

    /** 7 dp, the size of study point markers. */
    @Override
    public int getPriceMarkerSize() {
        return this.valueLabelPaddingPx;
    }

    public ContextChartMetrics(Context context) {
        // ContextCompat resolves colors against the passed Context and its theme, so which Context
        // is given decides the values stored.
        redColor = ContextCompat.getColor(context, R.color.chart_metrics_red);
        greenColor = ContextCompat.getColor(context, R.color.chart_metrics_green);
        volumeColor = ContextCompat.getColor(context, R.color.chart_metrics_volume);
        // volumeColor and volumeBarColor read the same resource, as do the two labels background
        // fields below.
        volumeBarColor = ContextCompat.getColor(context, R.color.chart_metrics_volume);
        areaFillColor = ContextCompat.getColor(context, R.color.chart_metrics_area_fill);
        labelsBackgroundColor = ContextCompat.getColor(context, R.color.chart_metrics_labels_background);
        labelsBackgroundColorAlt = ContextCompat.getColor(context, R.color.chart_metrics_labels_background);
        axisColor = ContextCompat.getColor(context, R.color.chart_metrics_axis);
        axisFontColor = ContextCompat.getColor(context, R.color.chart_metrics_axis_font);
        backgroundColor = ContextCompat.getColor(context, R.color.chart_metrics_background);
        priceMarkerColor = ContextCompat.getColor(context, R.color.chart_current_price_line);
        ContextCompat.getColor(context, R.color.chart_metrics_frame);
        ContextCompat.getColor(context, R.color.chart_metrics_no_chart);
        context.getResources().getString(R.string.no_chart);
        context.getResources().getString(R.string.loading_chart);
        portfolioGreenColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_green);
        portfolioRedColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_red);
        portfolioContourColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_contour);
        portfolioShadowColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_shadow);
        portfolioGreenBgColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_green_bg);
        portfolioRedBgColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_red_bg);
        ContextCompat.getColor(context, R.color.chart_metrics_portfolio_mix_bg);
        portfolioFontColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_font);
        highlightedBuyBgColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_highlighted_buy_bg);
        highlightedSellBgColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_highlighted_sell_bg);
        attachedLinesBuyColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_attached_lines_buy);
        attachedLinesSellColor = ContextCompat.getColor(context, R.color.chart_metrics_portfolio_attached_lines_sell);
        portfolioGapPx = context.getResources().getDimensionPixelSize(R.dimen.chart_metrics_portfolio_gap);
        // Unit 1 is COMPLEX_UNIT_DIP: 7 dp is multiplied by the display density and truncated by
        // the cast, e.g. 7 × 2.625 = 18.375 becomes 18 px.
        valueLabelPaddingPx = (int) TypedValue.applyDimension(1, 7.0f, context.getResources().getDisplayMetrics());
        valueLabelWidthPx = DensityUtil.dpToPx(context, 10.0f);
        lineWidthPx = DensityUtil.dpToPx(context, 1.0f);
        priceLabelWidthPx = DensityUtil.dpToPx(context, 50.0f);
        // valueLabelStyle (last argument 2) backs getGridStyle, timeLabelStyle (0) backs
        // getAxisStyle, and aggregationStyle (1) backs both getColorScheme and getColors.
        valueLabelStyle = new ChartColors(context, false, 2);
        timeLabelStyle = new ChartColors(context, false, 0);
        aggregationStyle = new ChartColors(context, false, 1);
    }
}
