package com.fenvetro.dxmarket.client.model.chart;

import app.core.ColorPalette;

/**
 * Describes metrics of the chart area: borders, axises, grids, etc.
 *
 */
public interface ChartMetrics {
    /**
     * Types of rendered series
     */
    enum ChartType {
        /**
         * Only bars and candles read open, high and low. The other types use the close alone, and
         * when the range begins at index 0 they start drawing from the second point.
         */
        TYPE_BAR,               /*     Vertical bars    */
        TYPE_CANDLE,            /*      Candlestick     */
        TYPE_LINE,              /* Regular straight line */
        TYPE_AREA,               /* Area under the line  */
        TYPE_GRADIENT_AREA  /* Area under the line gradient */
        ;

        /** The type's title: its name, as the trading screen keeps it (TradingScreenFlowScope). */
        public String getTitle() {
            return name();
        }
    }

    /**
     * Controls where value labels sit relative to their grid line. With VERTICAL_ALIGN_TOP the
     * drawer doubles the tick spacing, so a 12 px text height gives 24 px ticks with labels 12 px
     * above the line. VERTICAL_ALIGN_CENTER keeps 12 px ticks with labels 6 px above.
     */
    enum ValueLabelAlignment {
        VERTICAL_ALIGN_TOP,
        VERTICAL_ALIGN_CENTER
    }

    /**
     * Number of rendered series described by these metrics.
     */
    int getSeriesCount();

    /**
     * Returns the palette used to resolve the colors of study plots
     *
     * @return the color palette
     */
    ColorPalette getColorPalette();

    interface ColorScheme {
    }

    /**
     * Colours of the area under a price line, by the direction of the last quote: at the line
     * (up) and at the bottom of the plot (down).
     */
    interface GradientColors {
        int getGradientUpColor(com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection direction);

        int getGradientDownColor(com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection direction);
    }

    /**
     * Colour of a price line by the direction of the last quote.
     */
    interface LineColors {
        int getLineColor(com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection direction);

        boolean isEnabled();
    }

    /**
     * Colour of the line at the current price.
     */
    interface PriceLineColors {
        int getCurrentPriceLineColor();
    }

    ColorScheme getColorScheme();

    boolean isVisible();

    int getLineWidth();

    int getBarWidth();

    int getCandleWidth();

    int getHighlightWidth();

    int getBarSpacing();

    int getLabelPadding();

    int getTickSpacing();

    double getBaseValue();

    /**
     * Returns the first color of the histogram bars
     *
     * @return the first color of the histogram bars
     */
    int getUpColor();

    /**
     * Returns the second color of the histogram bars; bars are filled with a gradient when it differs from the first one
     *
     * @return the second color of the histogram bars
     */
    int getDownColor();

    /**
     * Returns the color of histogram study bars with non-positive values
     *
     * @return the color of non-positive histogram study bars
     */
    int getNegativeColor();

    /**
     * Returns the color of histogram study bars with positive values
     *
     * @return the color of positive histogram study bars
     */
    int getPositiveColor();

    /**
     * Returns the color of the value axis
     *
     * @return the color of the value axis
     */
    int getAxisColor();

    /**
     * Returns the color of the value axis labels
     *
     * @return the color of the value axis labels
     */
    int getLabelColor();

    /**
     * Returns the color of the grid rendered along the value axis
     *
     * @return the color of the grid
     */
    int getGridColor();

    /**
     * Checks whether a line should be rendered on top of each histogram bar
     *
     * @return <code>true</code> to show the line on top of the histogram bars
     */
    boolean isShowExtraLine();

    /**
     * Returns the color of the line on top of the histogram bars
     *
     * @return the color of the line on top of the histogram bars
     */
    int getExtraLineColor();

    int getStrokeColor();

    int getMinValue();

    int getMaxValue();

    int getPlotHeight();

    /**
     * Returns the size of the markers of point study plots
     *
     * @return the marker size in pixels
     */
    int getMarkerSize();

    int getFontSize();

    int getAxisLineWidth();

    int getTickLength();

    int getBorderWidth();

    int getTextOffset();

    interface GridStyle {
    }

    GridStyle getGridStyle();

    interface AxisStyle {
    }

    AxisStyle getAxisStyle();

    /**
     * Read on every axis pass, so changing it changes tick density as well as label placement.
     */
    ValueLabelAlignment getValueLabelAlignment();

    /** Colour of the chart's background. */
    int getBackgroundColor();

    /** Colour of the label column behind the value axis labels. */
    int getAxisBackgroundColor();

    /** Colour of the time axis labels. */
    int getTimeLabelColor();

    /** The colour scheme with the current price line colour. */
    ColorScheme getColors();

    /** Bar widths in pixels: the initial one and the limits of zooming. */
    int getDefaultBarWidth();

    int getMinBarWidth();

    int getMaxBarWidth();

    /** The marker at the current price label. */
    int getPriceMarkerColor();

    int getPriceMarkerSize();
}
