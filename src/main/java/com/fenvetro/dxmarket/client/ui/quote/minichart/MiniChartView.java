/*
 * Draws a small spark chart for a quote. The constructor wires one SparkModel through a
 * SparkDataProvider into both the presenter's data and its range model. As a result, updateData
 * only has to change the model, set the empty flag and invalidate. onDraw then hands the current
 * canvas and size to the ChartCanvas and lets the presenter draw.
 */
package com.fenvetro.dxmarket.client.ui.quote.minichart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

import app.core.ChartCanvas;
import app.core.ChartRangeModel;
import app.core.SparkDataProvider;
import app.core.SparkModel;
import app.core.SparkPresenter;
import app.core.SparkStyle;

public class MiniChartView extends View {

    public final ChartCanvas sparkRenderer;

    public final SparkModel sparkModel;
    public final SparkPresenter sparkPresenter;

    public MiniChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        // Both sizes come from the spark line width dimension, in pixels.
        sparkRenderer = new ChartCanvas(resources.getDimension(R.dimen.spark_line_width), resources.getDimension(R.dimen.spark_line_width));
        sparkModel = new SparkModel(0);
        sparkModel.chart = ChartTO.DEFAULT;
        sparkPresenter = new SparkPresenter();
        sparkPresenter.style = new SparkStyle(context);
        SparkDataProvider dataProvider = new SparkDataProvider(sparkModel);
        sparkPresenter.dataProvider = dataProvider;
        sparkPresenter.range = new ChartRangeModel(dataProvider);
        sparkPresenter.loadingText = context.getString(R.string.loading);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public void updateData(QuoteTO quote, ChartTO chart) {
        // A chart equal to the default, or with fewer than two points, counts as empty: a
        // one-point chart is replaced by ChartTO.DEFAULT and the presenter is flagged empty.
        boolean chartEmpty = chart.equals(ChartTO.DEFAULT) || (chart.getPointCount() < 2);
        sparkModel.quote = quote;
        sparkModel.chart = chartEmpty ? ChartTO.DEFAULT : chart;
        sparkPresenter.empty = chartEmpty;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        sparkRenderer.canvas = canvas;
        sparkRenderer.width = getWidth();
        sparkRenderer.height = getHeight();
        // The text size is 12 dp converted to pixels, for example 36 px at density 3, and it is
        // recomputed on every draw.
        sparkRenderer.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        sparkRenderer.viewHeight = getHeight();
        sparkPresenter.draw(sparkRenderer);
    }
}
