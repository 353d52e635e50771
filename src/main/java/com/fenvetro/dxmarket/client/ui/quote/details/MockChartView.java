/*
 * Draws a sample chart from generated prices rather than market data. setStudyDescription must run
 * first: it stores the study, wraps each plot in a StudyPlot, builds a 100-point SeriesData,
 * appends 100 synthetic price values and sets the range to 0..100. Until then onDraw draws
 * nothing. On each draw, onDraw points the ChartCanvas at the current canvas and size, then has
 * ChartDrawer draw a gradient area and the study over that range.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.model.chart.ChartDrawer;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.pipestone.api.util.LongListTO;

import java.util.ArrayList;

import app.core.ChartCanvas;
import app.core.ChartRangeModel;
import app.core.ContextChartMetrics;
import app.core.MockChartData;
import app.core.SeriesData;
import app.core.StudyPlot;

public class MockChartView extends View {

    public final ContextChartMetrics chartMetrics;
    public final ChartCanvas chartRenderer;
    public final MockChartData chartModel;
    public final ChartRangeModel chartPresenter;

    public final int gradUpColor;
    public final int gradDownColor;
    public final int lineColor;

    public MockChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        chartMetrics = new ContextChartMetrics(context);
        Resources resources = context.getResources();
        // The first argument is the display density; the second is a dimension resource already
        // converted to pixels.
        chartRenderer = new ChartCanvas(resources.getDisplayMetrics().density, resources.getDimension(R.dimen.spark_last_line_endpoint_radius));
        chartModel = new MockChartData();
        // The range model reads its points from chartModel, so it spans the prices that
        // setStudyDescription fills in later.
        chartPresenter = new ChartRangeModel(chartModel);
        gradUpColor = getContext().getColor(R.color.chart_market_price_grad_up);
        gradDownColor = getContext().getColor(R.color.chart_market_price_grad_down);
        lineColor = getContext().getColor(R.color.chart_market_price_line);
    }

    @Override
    public void onDraw(Canvas canvas) {
        StudyDescriptionTO studyDescription = chartModel.study;
        if (studyDescription == null) {
            return;
        }
        int height = getHeight();
        // Splits the width into 100 slots, rounded up: a 1080 px view gives ceil(10.8) = 11 px per
        // point.
        int pointWidth = (int) Math.ceil(((double) getWidth()) / 100);

        chartRenderer.viewHeight = height;
        chartRenderer.canvas = canvas;
        chartRenderer.width = getWidth();
        chartRenderer.height = getHeight();
        ChartDrawer.drawGradientArea(chartPresenter,
                chartRenderer, gradUpColor, gradDownColor, lineColor, pointWidth, 0, height, 1);
        // the mock data holds a single plot
        for (int i = 0; i < 1; i++) {
            ChartDrawer.drawStudy(
                    chartPresenter,
                    chartRenderer,
                    0,
                    0,
                    chartModel.series,
                    chartPresenter.primaryAxis,
                    height,
                    100,
                    chartMetrics,
                    pointWidth
            );
        }
    }

    public void setStudyDescription(StudyDescriptionTO studyDescription) {
        chartModel.study = studyDescription;
        ArrayList<StudyPlot> newStudyPlots = new ArrayList<>();
        // A null description or plots list throws here, after chartModel.study has already been
        // set.
        for (int i = 0; i < studyDescription.plots.size(); i++) {
            StudyPlotTO studyPlotTO = studyDescription.plots.get(i);
            newStudyPlots.add(new StudyPlot(studyPlotTO));
        }
        chartModel.series = new SeriesData(newStudyPlots, 100);

        for (int i = 0; i < 100; i++) {
            double noise = Math.random() * 10.0 - 5.0;
            double range = chartModel.series.getRange() / 2.0;
            double linear = range * 15.0;
            // The square-root term rises fast, then flattens: with half-range r, point 0 sits at
            // 15r and point 20 at 15r + 10r, before noise in [-5, 5).
            double sine = Math.sqrt(i * 5) * range;
            double price = linear + sine + noise;
            LongListTO chartData = chartModel.prices;
            // Each price is stored as the raw bits of its double, so readers must turn it back
            // with Double.longBitsToDouble.
            chartData.addValue(Double.doubleToLongBits(price));
        }

        // Covers the 100 generated points, the same count onDraw passes to drawStudy.
        chartPresenter.updateRange(0, 100);
    }
}
