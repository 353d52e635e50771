/*
 * Draws chart layers onto a ChartCanvas. The layers are price series (bars, candles, lines, plain
 * or gradient areas), study plots, volume histograms, value-axis grid lines and labels, and a
 * wrapped legend of study titles. All methods are static and keep no state of their own. What they
 * share is the canvas's current colour and paints, which each step sets right before it draws. The
 * series, study and volume methods draw only the index window startIndex..endIndex of the
 * ChartRangeModel. They place index i at x = i * step + halfBarWidth + barWidth, taking both
 * widths from computeBarLayout. Every method casts the canvas it is given to ChartCanvas.
 */
package com.fenvetro.dxmarket.client.model.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

import java.util.ArrayList;
import java.util.List;

import app.core.AxisContext;
import app.core.Axis;
import app.core.ChartCanvas;
import app.core.ChartCanvasBase;
import app.core.ChartPoint;
import app.core.ChartRangeModel;
import app.core.LegendEntry;
import app.core.PriceSeries;
import app.core.StudyDrawContext;
import app.core.StudyPlot;
import app.core.TickRange;

/**
 * A utility class that draws series on a canvas
 *
 */
public class ChartDrawer {
    /**
     * Forwards to drawPlot as a gradient area on the primary axis, with the arguments mapped by
     * position. width becomes diagramWidth (the line width), startX the per-index x step, and
     * startY the y offset. stepIndex becomes scale, the axis height given to toY, and candleWidth
     * the extra offset of the fill bottom. The index step is fixed at 1.
     */
    public static void drawGradientArea(final ChartRangeModel chartRangeModel, final ChartCanvasBase canvas, final int upColor,
                                        final int downColor, final int width, final int startX,
                                        final int startY, final int stepIndex, final int candleWidth) {
        drawPlot(ChartMetrics.ChartType.TYPE_GRADIENT_AREA, chartRangeModel, chartRangeModel.primaryAxis, canvas,
                upColor, downColor, width, startX, startY, stepIndex, candleWidth, 1);
    }

    /**
     * Draw value axis lines and labels along the entire axis
     */
    public static void drawGrid(AxisContext ctx) {
        // Nothing is drawn until the axis is ready, so an unready axis leaves the canvas
        // untouched.
        if (!ctx.range.isReady())
            return;

        final ChartCanvas canvas = (ChartCanvas) ctx.canvas;
        final Axis valueAxis = ctx.range;
        final int gap = ctx.height;

        final int gridColor = ctx.metrics.getGridColor();
        final int labelColor = ctx.metrics.getLabelColor();

        // Sets the minimum pixel gap between ticks to the height of a sample label, doubled for
        // top-aligned labels so each label has room above its line.
        int tickSpacing = canvas.getTextHeight("0.00");
        if (ctx.metrics.getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP)
            tickSpacing *= 2;
        // The tick range is derived from the axis height, the pixel spacing and the configured
        // minimum step; a null result draws no grid at all.
        final TickRange tick = valueAxis.getTickRange(gap, tickSpacing, ctx.tickSettings.getMinStep());
        if (tick == null)
            return;
        double v = tick.start;
        final int xstart = ctx.top;
        // toY gives a position inside the axis, so the top offset is added to get canvas
        // coordinates.
        int y = valueAxis.toY(v, gap) + xstart;
        final int plotWidth = ctx.right - 1;
        final int labelX = plotWidth + 5;
        // Walks from the first tick up by tick.step while the line stays at or below the top edge.
        // This ends only because toY gives smaller y for larger values; a tick whose y is already
        // above the top draws nothing.
        while (y >= xstart) {
            canvas.setColor(gridColor);
            if (ctx.dashedGrid)
                canvas.drawDashedLine(0, y, plotWidth, y);
            else
                canvas.drawLine(0, y, plotWidth, y);

            if (ctx.showLabels) {
                final String label = ctx.format(v);
                canvas.setColor(labelColor);
                // The label is raised by half the tick spacing so that it sits above its grid
                // line.
                canvas.drawText(labelX, y - tickSpacing / 2, label);
            }
            
            v += tick.step;
            y = valueAxis.toY(v, gap) + xstart;
        }
    }
    
    public static void drawLabels(AxisContext ctx) {
        if (!ctx.range.isReady())
            return;
        
        final Axis valueAxis = ctx.range;
        final int plotWidth = ctx.right;
        final int gap = ctx.height;
        final int xstart = ctx.top;

        final int labelColor = ctx.metrics.getLabelColor();
        final int axisColor = ctx.metrics.getAxisColor();
        final ChartCanvas canvas = (ChartCanvas) ctx.canvas;

        canvas.setColor(axisColor);
        // Paints the label column to the right of the plot, covering the axis height plus the
        // bottom margin, before any label is drawn over it.
        canvas.fillRect(plotWidth, 0, plotWidth + ctx.labelAreaWidth, gap + ctx.bottomMargin);

        // Uses the same spacing and tick range as drawGrid, so each label lands on the value of a
        // grid line.
        int tickSpacing = canvas.getTextHeight("0.00");
        if (ctx.metrics.getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP)
            tickSpacing *= 2;
        final TickRange tick = valueAxis.getTickRange(gap, tickSpacing, ctx.tickSettings.getMinStep());
        if (tick == null)
            return;
        double v = tick.start;
        int y = valueAxis.toY(v, gap) + xstart;
        // Matches the label x of drawGrid so both passes line up.
        final int labelX = plotWidth - 1 + 5;
        while (y >= xstart) {
            final String label = ctx.format(v);
            canvas.setColor(labelColor);
            canvas.drawText(labelX, y - tickSpacing / 2, label);

            v += tick.step;
            y = valueAxis.toY(v, gap) + xstart;
        }
    }

    public static void drawStudyTitles(final StudyDrawContext ctx, int x, int y) {
        List<LegendEntry> lines = new ArrayList<>();
        // ctx.studies is cast to a ChartPoint array; every point becomes one legend title.
        for (int i = 0; i < ((ChartPoint[]) ctx.studies).length; ++i) {
            final ChartPoint point = ((ChartPoint[]) ctx.studies)[i];
            
            final ChartMetrics metrics = (ChartMetrics) ctx.metrics;
            
            final String name = point.getName();
            StringBuilder buf = new StringBuilder(name);
            // Formats the title as name(p1,p2,...). For example, a study named BB with parameter
            // values 20 and 2 gives "BB(20,2)", while a study with no parameters keeps its bare
            // name.
            if (point.getParameterCount() > 0) {
                buf.append("(");
            }

            for (int j = 0; j < point.getParameterCount(); ++j) {
                if (j > 0)
                    buf.append(",");
                buf.append(point.getParameter(j).value);
            }
            if (point.getParameterCount() > 0) {
                buf.append(")");
            }
            int color;
            // A study with several plots gets a trailing colon in the label colour, followed by
            // one entry per plot. A single-plot study is coloured with its only plot's palette
            // colour.
            if (point.getPlotCount() > 1) {
                buf.append(":");
                color = metrics.getLabelColor();
            } else
                color = metrics.getColorPalette().getColor(point.getPlot(0).getColorIndex());
            lines.add(new LegendEntry(buf.toString(), color));
            if (point.getPlotCount() > 1)
                getSeriesDescriptions(lines, point, (ChartMetrics) ctx.metrics);
        }
        
        final int width = ctx.width;
        final ChartCanvas canvas = (ChartCanvas) ctx.canvas;
        // The widths of "_" and "." serve as the gap after a separator and the gap between
        // entries; a legend row is 1.5 text heights tall.
        final int markerSpacing = (int) canvas.textPaint.measureText("_");
        final int spaceSpacing = (int) canvas.textPaint.measureText(".");
        final int lineSpacing = (int)(canvas.getTextHeight("0") * 1.5d);
        int x0 = x;
        
        for (LegendEntry e : lines) {
            if (LegendEntry.SEPARATOR == e) {
                x0 += markerSpacing;
                continue;
            }

            // An entry wraps to a new row only if it is not the first on its row and would run
            // past ctx.width. A single entry wider than the area therefore still draws on its own
            // row, overflowing it.
            if (x0 != x && (x0 - x) + canvas.getTextWidth(e.text) > width) {
                x0 = x;
                y += lineSpacing;
            }
            
            canvas.setColor(e.color);
            canvas.drawText(x0, y, e.text);
            
            // Advances past the entry plus one gap; separators only add the marker gap and draw
            // nothing.
            x0 += canvas.getTextWidth(e.text) + spaceSpacing;
        }
    }

    /* package */
    static void getSeriesDescriptions(final List<LegendEntry> l, final ChartPoint point, final ChartMetrics metrics) {        
        // The insert index is the list's current size, so the plot entries are appended after the
        // study's title.
        final int index = l.size();
        
        final List<LegendEntry> lines = new ArrayList<>(4);
        
        // Each plot adds its name in its palette colour, and one SEPARATOR ends the group. A point
        // with no plots adds nothing, not even the separator.
        if (point.getPlotCount() != 0) {
            for (int i = 0; i < point.getPlotCount(); ++i) {
                StudyPlot plot = point.getPlot(i);
                final String name = plot.getName();
                final int colorIndex = plot.getColorIndex();
                final int color = metrics.getColorPalette().getColor(colorIndex);
                lines.add(new LegendEntry(name, color));
            }
            lines.add(LegendEntry.SEPARATOR);
        }
        l.addAll(index, lines);
    }

    /**
     * Renders the price series with the given type of plot
     */
    public static void drawPlot(final ChartMetrics.ChartType type, final ChartRangeModel chartRangeModel,
                                final Axis valueAxis,
                                final ChartCanvasBase canvas, final int upColor, final int downColor,
                                final int diagramWidth, final int xStart, final int yStart, final int scale, final int candleWidth,
                                final int stepIndex) {
        // An empty window (start equals end) draws nothing.
        final int begin = chartRangeModel.startIndex;
        final int end = chartRangeModel.endIndex;
        if (begin == end)
            return;

        // Rounds the first index down to a multiple of the index step, so sampling stays aligned
        // while scrolling. For example, begin 7 with step 3 gives 6. The step must be non-zero.
        int start = begin / stepIndex * stepIndex;

        final PriceSeries series = chartRangeModel.dataSource;

        // The layout is computed from the per-index x step. For example, a step of 5 gives
        // barWidth 2 and halfBarWidth 1, so index 3 is centred at 15 + 1 + 2 = 18.
        final int[] layout = computeBarLayout(xStart);
        final int barWidth = layout[0];
        final int halfBarWidth = layout[1];

        double prevValue;
        int prevX;
        // At index 0 there is no earlier close. Line and area types use close 0 as the previous
        // point and start drawing from index 1.
        if (start == 0) {
            // Bars and candles connect to no previous point, so prevValue only gets an infinite
            // sentinel. It is positive, or negative when the first close does not exceed the
            // second.
            if (type != ChartMetrics.ChartType.TYPE_BAR && type != ChartMetrics.ChartType.TYPE_CANDLE) {
                prevValue = series.getClose(start);
                start++;
            } else {
                final int size = series.size();
                prevValue = Double.POSITIVE_INFINITY;
                if (size > 1 && !(series.getClose(0) > series.getClose(1)))
                    prevValue = Double.NEGATIVE_INFINITY;
            }
            prevX = halfBarWidth;
        } else {
            // Otherwise the previous point is the close just before the window, placed at that
            // index's x without the barWidth term.
            final int prevIndex = start - 1;
            prevValue = series.getClose(prevIndex);
            prevX = prevIndex * xStart + halfBarWidth;
        }

        // A NaN previous close leaves prevY at the plain y offset.
        int prevY = yStart + (!Double.isNaN(prevValue) ? valueAxis.toY(prevValue, scale) : 0);

        int curIndex = start;
        // currIndex holds the x pixel of curIndex, not an index; it advances by the x step times
        // the index step.
        int currIndex = xStart * curIndex + halfBarWidth + barWidth;
        
        while (curIndex < end) {
            double value = series.getClose(curIndex);

            int y;
            // A NaN close keeps the previous y and leaves prevX and prevValue unchanged, so the
            // next valid point connects across the gap.
            if (Double.isNaN(value)) {
                y = prevY;
            } else {
                y = valueAxis.toY(value, scale) + yStart;
                // Line and area colours come from comparing the close with the previous drawn
                // close. Bars and candles instead compare the close with their own open.
                final boolean bias = prevValue <= value;
                final int color = bias ? upColor : downColor;

                switch (type) {
                    case TYPE_CANDLE:
                    case TYPE_BAR: {
                        final double open = series.getOpen(curIndex);
                        final double high = series.getHigh(curIndex);
                        final double low = series.getLow(curIndex);
                        if (!Double.isNaN(open) && !Double.isNaN(high) && !Double.isNaN(low)) {
                            final int yOpen = valueAxis.toY(open, scale) + yStart;
                            final int yHigh = valueAxis.toY(high, scale) + yStart;
                            final int yLow = valueAxis.toY(low, scale) + yStart;

                            // A bar or candle is drawn only when open, high and low are all
                            // numbers; it is up, in upColor, when close is at least open.
                            final boolean up = open <= value;
                            final int fillColor = up ? upColor : downColor;
                            final ChartCanvas chart = (ChartCanvas) canvas;

                            chart.setColor(fillColor);
                            if (type == ChartMetrics.ChartType.TYPE_BAR) {
                                chart.drawLine(currIndex, yHigh, currIndex, yLow);
                                // An OHLC bar draws a high-low stem, an open tick to the left and
                                // a close tick to the right.
                                chart.drawLine(currIndex - halfBarWidth, yOpen, currIndex, yOpen);
                                chart.drawLine(currIndex, y, currIndex + halfBarWidth, y);
                            } else {
                                // A candle body spans close to open across the half width and is
                                // skipped when the half width is 0; the high-low wick is always
                                // drawn.
                                if (halfBarWidth > 0)
                                    chart.fillRect(currIndex - halfBarWidth, y, currIndex + halfBarWidth, yOpen);
                                chart.drawLine(currIndex, yHigh, currIndex, yLow);
                            }
                        }
                        break;
                    }
                    case TYPE_LINE:
                        // A line segment runs back to the previous drawn point, coloured by
                        // direction.
                        if (!Double.isNaN(prevValue)) {
                            final ChartCanvas chart = (ChartCanvas) canvas;
                            chart.setColor(color);
                            chart.drawLine(currIndex, y, prevX, prevY);
                        }
                        break;
                    case TYPE_AREA:
                        if (prevY != Integer.MAX_VALUE) {
                            final ChartCanvas chart = (ChartCanvas) canvas;
                            chart.setColor(color);
                            // The area fills a quad from the segment down to yStart + scale +
                            // candleWidth.
                            final int bottom = yStart + scale + candleWidth;
                            chart.fillQuad(currIndex, y, prevX, prevY, prevX,
                                    bottom, currIndex, bottom, chart.fillPaint);
                        }
                        break;
                    case TYPE_GRADIENT_AREA:
                        if (!Double.isNaN(prevValue) && prevY != Integer.MAX_VALUE) {
                            final ChartCanvas chart = (ChartCanvas) canvas;
                            // Sets the stroke width only when it differs, then draws the line and
                            // fills beneath it with a gradient between the two colours.
                            if (chart.lineWidth != diagramWidth)
                                chart.setLineWidth(diagramWidth);

                            chart.drawLine(currIndex, y, prevX, prevY);
                            chart.setGradient(upColor, downColor);
                            final int bottom = yStart + scale + candleWidth;
                            chart.fillQuad(currIndex, y, prevX, prevY, prevX,
                                    bottom, currIndex, bottom, chart.gradientPaint);
                        }

                        break;
                }
                // Only drawn points become the previous point for the next segment.
                prevX = currIndex;
                prevValue = value;
            }

            curIndex += stepIndex;
            currIndex += xStart * stepIndex;
            prevY = y;
        }
    }

    public static void drawStudy(final ChartRangeModel chartRangeModel, final ChartCanvasBase canvas, final int x,
                                      final int y, ChartPoint point, final Axis valueAxis,
                                      final int scale, final int plotWidth, final ChartMetrics metrics, final int candleWidth) {
        final ChartCanvas chart = (ChartCanvas) canvas;
        // Shifts the canvas origin to (x, y) for the whole study, and shifts it back at the end.
        chart.canvas.translate(x, y);

        int start = chartRangeModel.startIndex;
        final int end = chartRangeModel.endIndex;

        if (start != end) {
            final int[] layout = computeBarLayout(candleWidth);
            final int barWidth = layout[0];
            final int halfBarWidth = layout[1];

            for (int k = 0; k < point.getPlotCount(); ++k) {
                StudyPlot line = point.getPlot(k);
                
                final StudyPlotTypeEnum type = line.getType();
                final int color = metrics.getColorPalette().getColor(line.getColorIndex());

                final int shift = line.getShift();
                // Each plot's shift moves its window. For example, start 10, end 50, shift 5 and
                // plotWidth 40 give indexes 5 to 39. curEnd is also capped by plotWidth.
                final int curStart = Math.max(0, start - shift);
                final int curEnd = Math.min(plotWidth, end - shift);
                // Gives the y of value 0, the base of histogram bars.
                final int zeroY = valueAxis.toY(0.0, scale);
                
                double prevValue;
                // When the window starts at 0 there is no earlier value, so the first value seeds
                // prevValue.
                if (start == 0) {
                    prevValue = point.getValue(k, start);
                    start++;
                } else {
                    prevValue = point.getValue(k, start - 1);
                }
                
                chart.setColor(color);
                
                float[] dashedLine = null;
                if (type == StudyPlotTypeEnum.BASELINE)
                    dashedLine = new float[(curEnd - curStart + 1) * 4];

                int currX = candleWidth * curStart + halfBarWidth + barWidth;

                for (int curIndex = curStart; curIndex < curEnd; ++curIndex) {
                    double value = point.getValue(k, curIndex);
                    if (!Double.isNaN(value)) {
                        final int y1 = valueAxis.toY(value, scale);
                        // A point marker is a rounded square around the value. For example, size 5
                        // gives radius 2, spanning -2 to +3, with a corner radius of 3.
                        if (type == StudyPlotTypeEnum.POINTS) {
                            final int markerSize = metrics.getMarkerSize();
                            final int markerRadius = markerSize / 2;
                            chart.setColor(color);
                            chart.fillRoundRect(currX - markerRadius, y1 - markerRadius,
                                    currX + markerSize - markerRadius, y1 + markerSize - markerRadius, markerSize - markerRadius);
                        } else if (type == StudyPlotTypeEnum.HYSTOGRAM) {
                            // A histogram bar runs from zero to the value. Positive values get the
                            // positive colour, while zero and negative values get the negative
                            // colour. A plot-coloured segment one candle wide is then drawn along
                            // the zero line.
                            if (value > 0)
                                chart.setColor(metrics.getPositiveColor());
                            else
                                chart.setColor(metrics.getNegativeColor());
                            
                            chart.drawLine(currX, zeroY, currX, y1);
                            chart.setColor(color);
                            chart.drawLine(currX - candleWidth, zeroY, currX, zeroY);
                        } else if (!Double.isNaN(prevValue)) {
                            final int y0 = valueAxis.toY(prevValue, scale);
                            if (type == StudyPlotTypeEnum.BASELINE) {
                                // The index times 4 is the offset of this index's four floats in
                                // the segment array.
                                int i = (curIndex - curStart) << 2;
                                dashedLine[i] = currX - candleWidth;
                                dashedLine[i + 1] = y0;
                                dashedLine[i + 2] = currX;
                                dashedLine[i + 3] = y1;
                            } else {
                                chart.drawLine(currX - candleWidth, y0, currX, y1);
                            }
                        }
                    }

                    currX += candleWidth;
                    // prevValue takes NaN too, so unlike drawPlot a missing value breaks the line
                    // rather than bridging it.
                    prevValue = value;
                }

                if (dashedLine != null)
                    chart.canvas.drawLines(dashedLine, chart.linePaint);
            }
        }
        // Undoes the translation made at the start.
        chart.translate(-x, -y);
    }    

    /**
     * Renders histogram bars of the series volumes
     */
    public static void drawVolume(final ChartRangeModel chartRangeModel, final ChartCanvasBase canvas,
                                         final ChartMetrics metrics, final int scale,
                                         final int plotWidth){
        final int start = chartRangeModel.startIndex;
        final int end = chartRangeModel.endIndex;

        if (start == end)
            return;

        // Volumes use the secondary axis and nothing is drawn until it is ready; here plotWidth is
        // passed to toY as the axis height.
        final Axis valueAxis = chartRangeModel.secondaryAxis;
        if (!valueAxis.isReady())
            return;

        final PriceSeries series = chartRangeModel.dataSource;

        final int[] layout = computeBarLayout(scale);
        final int barWidth = layout[0];
        final int halfBarWidth = layout[1];

        final int upColor = metrics.getUpColor();
        final int downColor = metrics.getDownColor();
        // Different up and down colours switch the bars from a solid fill to a gradient fill.
        final boolean hasBorder = upColor != downColor;

        final boolean showExtraLine = metrics.isShowExtraLine();
        final int extraLineColor = metrics.getExtraLineColor();

        // The first bar is centred like the price series: start * scale + halfBarWidth + barWidth.
        int currX = (start * scale + halfBarWidth) + barWidth;

        for (int curIndex = start; curIndex < end; curIndex++) {
            final double value = series.getVolume(curIndex);
            // Each bar spans from the volume's y down to plotWidth, the bottom of the volume area.
            final int y1 = valueAxis.toY(value, plotWidth);

            if (hasBorder) {
                final ChartCanvas chart = (ChartCanvas) canvas;
                chart.setGradient(upColor, downColor);
                final Canvas c = chart.canvas;
                final Rect rect = chart.rect;
                rect.set(currX - halfBarWidth, y1, currX + halfBarWidth, plotWidth);
                c.drawRect(rect, chart.gradientPaint);
            } else {
                final ChartCanvas chart = (ChartCanvas) canvas;
                chart.setColor(upColor);
                chart.fillRect(currX - halfBarWidth, y1, currX + halfBarWidth, plotWidth);
            }
            if (showExtraLine) {
                final ChartCanvas chart = (ChartCanvas) canvas;
                chart.setColor(extraLineColor);
                // The extra line is a rectangle of zero height at the bar top, spanning the bar's
                // width.
                chart.fillRect(currX - halfBarWidth, y1, currX + halfBarWidth, y1);
            }

            // Each bar advances by the full per-index width.
            currX += scale;
        }
    }

    /**
     * Computes the layout of a single bar of the given full width.
     *
     * @param plotWidth the full width of a single bar
     * @return the layout array: {barWidth, halfBarWidth, line width}
     */
    public static int[] computeBarLayout(final int plotWidth) {
        final int barWidth;

        // Explicit widths for 1 to 8 keep the bars centred in small slots. For example, 6 gives
        // barWidth 3 and halfBarWidth (6 - 1 - 3) / 2 = 1.
        switch (plotWidth) {
            case 1:
            case 3:
                barWidth = 0;
                break;

            case 2:
            case 4:
                barWidth = 1;
                break;

            case 5:
                barWidth = 2;
                break;

            case 6:
            case 8:
                barWidth = 3;
                break;

            case 7:
                barWidth = 4;
                break;

            default:
                // Zero or negative widths give barWidth 0. Widths above 8 give 4 when odd and 5
                // when even; for example, 9 and 10 both end up with halfBarWidth 2.
                if (plotWidth <= 8)
                    barWidth = 0;
                else if (plotWidth % 2 != 0)
                    barWidth = 4;
                else
                    barWidth = 5;
        }
        // Java integer division truncates toward zero, so width 0 gives (0 - 1 - 0) / 2 = 0 rather
        // than -1.
        final int halfBarWidth = (plotWidth - 1 - barWidth) / 2;
        // The third element is always 1, whatever the width.
        final int NORMAL_LINE_WIDTH = 1;
        return new int[]{barWidth, halfBarWidth, NORMAL_LINE_WIDTH};
    }
}
