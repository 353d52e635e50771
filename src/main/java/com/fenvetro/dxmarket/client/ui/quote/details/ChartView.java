/*
 * Custom Android View that draws a price chart with an optional volume panel, separate study
 * panels, a portfolio overlay, a time axis and a current-price marker, and turns touch gestures
 * into scrolling, zooming, flinging and taps. onDraw reads the shared fields (series, chartData,
 * layout, scrollOffset and the bar width held in ChartParams.loadCount) and writes back
 * firstVisibleIndex, lastVisibleIndex, topPadding, priceLineLimit, axisLabelWidth and the last*
 * fields, which later gestures and the next frame reuse. GestureHandler asks transition() whether
 * an action is allowed in the current ChartState, then changes scrollOffset through scrollTo or
 * zoomBy and calls invalidate() to redraw. series, chartData, chartModel, layout and
 * portfolioHelper are assigned from outside, and the gesture and scroll paths use them without
 * null checks, so they must be set before touch input arrives.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.model.chart.ChartDrawer;
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParamsObserver;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartAction;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartState;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.List;

import app.core.App;
import app.core.Axis;
import app.core.AxisContext;
import app.core.ChartAccessors;
import app.core.ChartCanvas;
import app.core.ChartCanvasBase;
import app.core.ChartColors;
import app.core.ChartHost;
import app.core.ChartKeys;
import app.core.ChartModel;
import app.core.ChartOrderLine;
import app.core.ChartPoint;
import app.core.ChartRangeModel;
import app.core.ChartSeriesRenderer;
import app.core.ChartTimestampsCallback;
import app.core.ChartTouchListener;
import app.core.ContextChartMetrics;
import app.core.DefaultChartSeriesRenderer;
import app.core.DensityUtil;
import app.core.Dispatcher;
import app.core.FlingAnimator;
import app.core.PendingOrderLine;
import app.core.PortfolioPaintable;
import app.core.PortfolioPainter;
import app.core.PortfolioSettings;
import app.core.PriceSeries;
import app.core.RequestGroup;
import app.core.ScrollAnimator;
import app.core.StudyDrawContext;
import app.core.TickRange;
import app.core.TimeAxis;
import app.core.TimeTick;
import app.core.ZoomAnimator;

public class ChartView extends View implements ChartTouchListener.TouchCallbacks, ChartHost, PortfolioPaintable {

    /**
     * Assigned on the ChartThread looper thread inside onLooperPrepared, so volatile makes that
     * write visible to other threads; it stays null until that thread has prepared its looper.
     */
    public static volatile Handler chartHandler;

    static {
        // Runs once when the class loads and starts a single display-priority thread shared by
        // every ChartView instance.
        new HandlerThread("ChartThread", Process.THREAD_PRIORITY_DISPLAY) {
            @Override
            public void onLooperPrepared() {
                // Handler(Callback) binds to the looper of the calling thread, which here is
                // ChartThread because onLooperPrepared runs on it; messages are handled by
                // ChartTimestampsCallback.INSTANCE.
                chartHandler = new Handler(ChartTimestampsCallback.INSTANCE);
            }
        }.start();
    }

    /**
     * Sentinel list: onDraw compares portfolioStacks == emptyStacks by identity to decide whether
     * stacks must be rebuilt, so assign this exact instance (not a new empty list) wherever stacks
     * should be dropped and rebuilt on the next frame.
     */
    public static final List<RequestGroup> emptyStacks = new ArrayList<>(0);
    /**
     * Keys and selectors passed to findTappedItem, whose switches read the ChartAccessors id of
     * each one to choose the item filter and the vertical anchor.
     */
    public static final ChartKeys.ChartKey<RequestGroup> stackKey = ChartAccessors.STACK_KEY;
    public static final ChartKeys.ChartKey<ChartOrderLine> orderLineKey = ChartAccessors.ORDER_LINE_KEY;
    public static final Selector<RequestGroup> stackSelector = ChartAccessors.STACK_SELECTOR;
    public static final Selector<ChartOrderLine> orderLineSelector = ChartAccessors.ORDER_LINE_SELECTOR;

    /**
     * Represents the current gesture state of the chart
     */
    public ChartState state = ChartState.NONE;
    /**
     * Cast to ChartParams wherever it is read; its loadCount is used as the bar width in pixels,
     * and maxBars, needsReload, showPortfolioOverlay, enabled, wasEnabled and portfolioViewMode
     * steer what onDraw draws.
     */
    public ChartParamsObserver chartData;
    public ChartModel chartModel;
    public ChartRangeModel layout;
    public PortfolioPainter portfolioRenderer;
    public final ChartCanvas canvas;
    public final ChartSeriesRenderer chartRenderer;

    /**
     * Zero until the first frame that has a time axis, which then measures it once and keeps it.
     */
    public int timeLabelWidth = 0;
    /**
     * Holds the width of the right-hand label strip, not the plot width; zero means it is measured
     * again, and refreshLayout resets it to zero.
     */
    public int cachedEffectiveWidth;
    /**
     * Title block height measured during the previous frame, so the next frame's topPadding is
     * based on it.
     */
    public int studyPanelHeight = 0;

    public final boolean showVolume;
    public final boolean showPriceLine;
    /**
     * One axis context reused for the whole frame: onDraw fills it for the main price panel and
     * then rewrites it for each separate study panel, so after a draw its fields describe the last
     * panel drawn.
     */
    public final AxisContext currentPriceAxis = getApp().components.chartFactory.createAxisContext();
    // Owns volume axis context
    public final AxisContext volumeAxis = new AxisContext();
    /**
     * For example, a ratio of 0.1 with a 960px plot adds 96px of scroll in getMaxScroll, leaving
     * the latest bar that far from the label strip when not scrolling.
     */
    public final double rightInsetRatio; // part of the viewport filled by margin instead of canvas (from the right)
    public final float portfolioTextSize;
    public final float axisTextSize;

    /**
     * ChartParams.enabled as seen by the previous frame; a change forces the portfolio stacks to
     * be rebuilt.
     */
    public boolean lastPortfolioFlag;
    /**
     * Widest study-panel axis label from the previous frame; getEffectiveWidth widens the label
     * strip to at least this value.
     */
    public int axisLabelWidth;

    /**
     * onDraw draws nothing while this is null.
     */
    public PriceSeries series;
    /**
     * Rebuilt lazily by onDraw; gestures reset it to emptyStacks so the next frame rebuilds it for
     * the new scroll or zoom.
     */
    public List<RequestGroup> portfolioStacks = emptyStacks;
    public PortfolioSettings portfolioSettings;
    /**
     * Builds the portfolio stacks in onDraw from the price axis and a stack layout sized to the
     * portfolio label height.
     */
    public Dispatcher portfolioHelper;
    /**
     * isOrderEditing and the transition cleanup read this without a null check; onScroll checks
     * for null first, and the cleanup sets it back to null.
     */
    public PendingOrderLine pendingOrderLine;
    /**
     * Stopped by transition when the state that owns it is left; onFling installs a new Scroller
     * on it for each fling.
     */
    public final ScrollAnimator flingAnimator = new FlingAnimator();
    public final ScrollAnimator zoomAnimator = new ZoomAnimator();
    /**
     * onDraw copies it into a local once, so one frame always works with a single instance even if
     * another thread replaces it.
     */
    public volatile TimeAxis timeAxis;

    public final ChartMetrics metrics;

    /*
     * State flags
     */
    public boolean scrolling = false;
    /**
     * Only changed through setTouchPortFolioItemAllowed.
     */
    public boolean touchPortfolioItemAllowed = true;

    /*
     * State parameters
     */
    public int firstVisibleIndex = 0;
    /**
     * Exclusive end index of bars to draw; onDraw recomputes it and its previous value is passed
     * to layout.setVisibleRange.
     */
    public int lastVisibleIndex = 0;
    /**
     * Height above the price panel; tap and drag Y coordinates subtract it to become relative to
     * the panel top.
     */
    public int topPadding;
    /**
     * Horizontal pixel offset of the viewport's left edge from bar 0; Integer.MIN_VALUE asks
     * onDraw to choose a fresh starting position. The first frame chooses one anyway because
     * lastWidth starts at 0.
     */
    public int scrollOffset = -1;

    /*
     * Last draw parameters. All of the checks should use local values instead.
     */
    public int lastWidth = 0;
    /**
     * Compared with the current height to detect layout changes that require a portfolio stack
     * rebuild.
     */
    public int lastHeight = 0;
    /**
     * Series size seen by the previous frame; used to shift the scroll by the width of newly added
     * bars.
     */
    public int lastSize = 0;
    /**
     * Height of the price panel from the last frame; the price line and label are skipped past it,
     * and it is the pixel range used to turn a drag Y into a price.
     */
    public int priceLineLimit;

    /**
     * Hit radius for taps in findTappedItem: 24dp, for example 72px at density 3.
     */
    public final float tapSlop = DensityUtil.dpToPx(getContext(), 24.0F);
    /**
     * Width of the tappable zone that reaches left from the label strip; together with tapSlop the
     * hit area runs from effectiveWidth-124dp to effectiveWidth+24dp.
     */
    public final float rightTapInset = DensityUtil.dpToPx(getContext(), 100.0F);


    /**
     * Requires the application object to be an App subclass; otherwise the cast throws
     * ClassCastException.
     */
    public App getApp() {
        return (App) getContext().getApplicationContext();
    }

    /**
     * In the layout editor the final fields get neutral values and onDraw returns at once; the
     * touch listener and the day and month names are set in both branches.
     */
    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {

            // The chart factory on the application components supplies every drawing collaborator
            // and style value, so these are fixed for the view's lifetime.
            App app = getApp();
            portfolioSettings = app.components.chartFactory.getPortfolioSettings();

            Resources res = context.getResources();

            DisplayMetrics metrics = res.getDisplayMetrics();

            canvas = app.components.chartFactory.createCanvas(metrics.density,
                    res.getDimension(R.dimen.spark_last_line_endpoint_radius));
            chartRenderer = app.components.chartFactory.createSeriesRenderer();

            showVolume = app.components.chartFactory.showVolume();
            showPriceLine = app.components.chartFactory.showPriceLine();
            rightInsetRatio = app.components.chartFactory.getRightInsetRatio();
            portfolioTextSize = app.components.chartFactory.getPortfolioTextSize(context);
            axisTextSize = app.components.chartFactory.getAxisTextSize(context);
            portfolioRenderer = app.components.chartFactory.createPortfolioPainter();

            // The chart metrics object, separate from the local DisplayMetrics above, which is
            // only used to get the density for the canvas.
            this.metrics = new ContextChartMetrics(context);
        } else {
            portfolioSettings = null;
            canvas = null;
            chartRenderer = null;
            showVolume = false;
            showPriceLine = false;
            rightInsetRatio = 0;
            portfolioTextSize = 0;
            axisTextSize = 0;
            metrics = null;
        }

        // ChartTouchListener gets this view as its callback target together with a GestureDetector
        // that forwards to GestureHandler.
        setOnTouchListener(new ChartTouchListener(context, this, new GestureDetector(context, new GestureHandler())));
        // These are static fields, so every ChartView shares the names and the latest constructed
        // view sets them; each resource string is split on commas into one entry per name.
        TimeAxis.dayNames = context.getResources().getString(R.string.days_of_week).split(",");
        TimeAxis.monthNames = context.getResources().getString(R.string.month).split(",");

        // A hardware layer lets the view's output be cached as a GPU texture between
        // invalidations.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    /**
     * Effective width excludes price axis
     */
    private int getEffectiveWidth() {
        // calculate label right bounds and save for future use
        double value = series.getLastPrice();
        // Measures again when the cache is empty or the last price is NaN: the floored last price
        // is formatted with the series digits and widened to at least "00000K", then one third is
        // added as padding, e.g. a 90px label gives 120px. The strip can then only grow to fit
        // axisLabelWidth and the widest volume label, and the result is view width minus the
        // strip, e.g. 1080 - 120 = 960.
        if (cachedEffectiveWidth == 0 || Double.isNaN(value)) {
            int digit = series.getDigits();
            double roundedLabelValue = Math.floor(value);
            int roundedLabelWidth = canvas.textWidth(Decimal.format(Decimal.fromDoubleScaled(roundedLabelValue, digit, digit)));
            int valueMeasure = (int) canvas.textPaint.measureText("00000K");
            roundedLabelWidth = Math.max(roundedLabelWidth, valueMeasure);
            cachedEffectiveWidth = roundedLabelWidth + roundedLabelWidth / 3;
        }
        cachedEffectiveWidth = Math.max(cachedEffectiveWidth, Math.max(axisLabelWidth, getMaxVolumeLabelWidth()));
        return getWidth() - cachedEffectiveWidth;
    }

    /**
     * Scans from firstVisibleIndex to the end of the series, not only to lastVisibleIndex, and
     * formats the largest volume through the volume axis; with no bars in range it measures the
     * label for 0.
     */
    private int getMaxVolumeLabelWidth() {
        double maxVal = 0;
        for (int i = firstVisibleIndex; i < series.size(); i++) {
            if (series.getVolume(i) > maxVal) {
                maxVal = series.getVolume(i);
            }
        }
        return canvas.textWidth(volumeAxis.format(maxVal));
    }

    /**
     * Applies the upper bound first and the lower bound second, so the lower bound wins if the two
     * cross. Without scrolling the range is [0, max]; while scrolling both ends widen by 2/5 of
     * the plot width.
     */
    public final int clampScrollOffset(int offset, boolean isScrolling) {
        return Math.max(Math.min(offset, getMaxScroll(isScrolling)), getMinScroll(isScrolling));
    }

    /**
     * Returns one past the index of the last bar touching the right edge, capped at barCount; e.g.
     * offset 200, plot 960, bar 10 gives (1160 / 10) + 1 = 117. A zero bar width returns barCount
     * to avoid dividing by zero.
     */
    public final int visibleCount(int barCount, int effectiveWidth, int bar, int right) {
        return bar == 0 ? barCount : Math.min(barCount, ((right + effectiveWidth) / bar) + 1);
    }

    /**
     * Builds one text of the form name(p1,p2,)out1_out2___ for each study, measures it and wraps
     * it to study.width: lines = ceil(width / study.width). The height is lines × the height of
     * "W", plus half a line between wrapped lines, plus half a line per study when there is more
     * than one. E.g. 900px of text, 400px wide, 20px lines and 2 studies: 3 lines → 60 + 20 + 20 =
     * 100. Returns 0 without a canvas.
     */
    public final int measureStudies(StudyDrawContext study, ChartPoint... studies) {
        ChartCanvasBase canvasBase = (ChartCanvasBase) study.canvas;
        if (canvasBase == null) {
            return 0;
        }

        StringBuilder sb = new StringBuilder();
        for (ChartPoint cp : studies) {
            StringBuilder psb = new StringBuilder(cp.getName());
            psb.append("(");
            for (int i = 0; i < cp.getParameterCount(); i++) {
                psb.append(cp.getParameter(i).value).append(",");
            }
            psb.append(")");
            for (int i = 0; i < cp.getOutputCount(); i++) {
                psb.append(cp.getOutput(i).getName()).append("_");
            }
            sb.append(psb.toString()).append("__");
        }

        String s = sb.toString();
        ChartCanvas canvas = (ChartCanvas) canvasBase;
        int measure = canvas.textWidth(s);
        int linesCount = (int) Math.ceil(measure / (double) study.width);
        int h = canvas.textHeight("W") * linesCount;
        int lineTop = (int) (canvas.textHeight("W") * 0.5);
        // (linesCount - 1) -> For "graduation" between indicators
        // * lineTop * studies.length for "graduation" between indicators
        return h + (linesCount - 1) * lineTop + (studies.length > 1 ? lineTop * studies.length : 0);
    }

    /**
     * Computes ticks for the context height with a minimum spacing of one label height (two for
     * top-aligned labels) and walks upward from range.start in tick steps, keeping the widest
     * formatted label. The loop ends only once positionOf returns a negative value. The result
     * adds the width of "W" as padding. The local topPadding shadows the field, and bottomPadding
     * holds the axis height.
     */
    public final int measureAxisWidth(AxisContext context, Axis axis) {
        double maxLabel = 0;
        int topPadding = context.top;
        int bottomPadding = context.height;
        int h = canvas.textHeight("0.00");
        if (context.metrics.getValueLabelAlignment() == ChartMetrics.ValueLabelAlignment.VERTICAL_ALIGN_TOP) {
            h *= 2;
        }
        TickRange range = axis.computeTicks(bottomPadding, h, context.series.getDigits());
        if (range != null) {
            for (double value = range.start; axis.positionOf(value, bottomPadding) + topPadding >= topPadding; value += range.step) {
                String max = context.format(value);
                int temp = canvas.textWidth(max);
                if (temp > maxLabel) {
                    maxLabel = temp;
                }
            }
        }
        return ((int) maxLabel) + ((int) canvas.textPaint.measureText("W"));
    }

    /**
     * With an empty series returns the metrics default and leaves params untouched. Otherwise the
     * result is clamped to the metrics min and max bar width, and a changed width is stored in
     * params.loadCount with onParamsChanged notified.
     */
    public final int computeBarWidth(int width, int effectiveWidth, boolean overrideFollow) {
        ChartModel chartModel = this.chartModel;
        ChartMetrics metrics = this.metrics;
        int maxWidth = (int) ((1 - rightInsetRatio) * effectiveWidth);
        int maxVisible = chartModel.series.size();
        if (maxVisible == 0) {
            width = metrics.getDefaultBarWidth();
        } else {
            // Zooming passes overrideFollow true, so any zoom stops following the latest bar and
            // keeps the requested width.
            if (overrideFollow || !chartModel.params.followLatest) {
                if (chartModel.params.followLatest) {
                    chartModel.params.followLatest = false;
                }
            } else {
                // calculate new column width on suggested count and effective width
                width = (int) Math.max(Math.ceil(maxWidth / (double) maxVisible), metrics.getDefaultBarWidth());
            }
            // Example of the following-latest case: plot 1000 and ratio 0.1 give maxWidth 900;
            // with 300 bars ceil(900 / 300) = 3, which is raised to the default width before this
            // min/max clamp.
            width = Math.min(Math.max(width, metrics.getMinBarWidth()), metrics.getMaxBarWidth());
            if (width != chartModel.params.loadCount) {
                chartModel.params.loadCount = width;
                chartModel.params.host.onParamsChanged();
            }
        }
        return width;
    }

    /**
     * A rounded square with corner radius equal to its half-size is a circle of diameter 2×size
     * centered on (lineRight, valueY).
     */
    public final void drawCurrentPriceDot(int lineRight, int valueY, int size) {
        ChartCanvasBase canvas = currentPriceAxis.canvas;
        ((ChartCanvas) canvas).setColor(ContextCompat.getColor(getContext(), R.color.tile_indicator_current_price));
        ((ChartCanvas) currentPriceAxis.canvas).fillRoundRect(lineRight - size, valueY - size, lineRight + size, valueY + size, size);
    }

    /**
     * Returns the first stack flagged as selected, or null when there is none or the list is
     * empty.
     */
    public final RequestGroup getSelectedStack() {
        for (RequestGroup stack : portfolioStacks) {
            if (stack.selected) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Hit test near the right edge of the plot: an item matches when x lies in the band around
     * chartEffW and its anchor Y is within tapSlop of the tap. Items are not ranked by distance;
     * the last match in list order is returned. baseSelector and itemSelector must be
     * ChartAccessors instances, and items are cast according to their ids.
     */
    public final <T> T findTappedItem(
        MotionEvent event,
        ChartKeys.ChartKey<T> baseSelector,
        List<T> items,
        Selector<T> itemSelector
    ) {
        int chartEffW = getEffectiveWidth();
        float x = event.getX();
        float y = event.getY();

        T bestItem = null;

        for (T item : items) {
            boolean valid;
            // id 7 keeps only groups with exactly one member, id 8 keeps every item, and any other
            // id keeps groups whose member count is not one.
            switch (((ChartAccessors) baseSelector).id) {
                case 7:
                    valid = ((RequestGroup) item).members.size() == 1;
                    break;
                case 8:
                    valid = true;
                    break;
                default:
                    valid = ((RequestGroup) item).members.size() != 1;
                    break;
            }

            if (!valid) continue;

            int base = topPadding;
            int dy;
            // id 9 anchors a group at the midpoint of its key and remaining values; any other id
            // treats the item as a PendingOrderLine and uses its lineY.
            switch (((ChartAccessors) itemSelector).id) {
                case 9: {
                    RequestGroup stack = (RequestGroup) item;
                    dy = (stack.key + stack.remaining) / 2;
                    break;
                }
                default:
                    dy = ((PendingOrderLine) item).lineY;
                    break;
            }
            // Anchors are relative to the price panel top, so topPadding is added before comparing
            // with the view-space tap Y.
            float distY = Math.abs(base + dy - y);

            // Example at density 3: chartEffW 960, inset 300px and slop 72px accept x strictly
            // between 588 and 1032.
            if (((chartEffW - rightTapInset - tapSlop) < x && x < (chartEffW + tapSlop))
                && distY < tapSlop && distY < Float.MAX_VALUE) {
                bestItem = item;
            }
        }

        return bestItem;
    }

    /**
     * Returns the maximum scroll offset
     */
    public final int getMaxScroll(boolean scrolling) {
        // Content width is bars × bar width. Without scrolling, the viewport overshoots the end by
        // the right inset, floored at 0; while scrolling it may go 2/5 of the plot further, capped
        // at (size - 1) × bar width so the last bar stays in view. Example with 500 bars of 10px,
        // plot 960 and ratio 0.1: normal 4040 + 96 = 4136; scrolling min(4040 + 384, 4990) = 4424.
        int chartViewWidth = getEffectiveWidth();
        int chartWidth = series.size() * ((ChartParams) chartData).loadCount;
        int maxScroll = chartWidth - chartViewWidth;
        if (scrolling) {
            return Math.min(// inset from the bottom of series
                Math.max(maxScroll, 0)
                    + ((chartViewWidth * 2) / 5),
                (series.size() - 1) * ((ChartParams) chartData).loadCount);
        } else {
            return Math.max(
                maxScroll
                    + (int) (chartViewWidth * rightInsetRatio), // inset from bottom of series
                0);
        }
    }

    /**
     * Mirrors the scrolling overshoot of getMaxScroll on the left side, e.g. -384 for a 960px
     * plot.
     */
    public final int getMinScroll(boolean scrolling) {
        return scrolling ? -((getEffectiveWidth() * 2) / 5) : 0;
    }

    /**
     * Resets the chart to its initial state
     */
    public void resetState() {
        // STOP_FLING only succeeds in states the transition table allows; the sentinel offset
        // together with lastWidth = 0 makes the next onDraw pick its start position as if the view
        // had just been laid out.
        transition(ChartAction.STOP_FLING);
        scrolling = false;
        scrollOffset = Integer.MIN_VALUE;
        // force update
        lastWidth = 0;
        portfolioStacks = emptyStacks;
        refreshLayout();
    }

    /**
     * Stacks are kept while a portfolio change or expansion is in progress so the group being
     * worked on is not rebuilt under the user; the zeroed label cache is remeasured on the next
     * draw.
     */
    public void refreshLayout() {
        if (state == ChartState.CHANGING_PORTFOLIO || state == ChartState.EXPANDING_PORTFOLIO) {
            // noop
        } else {
            portfolioStacks = emptyStacks;
        }
        cachedEffectiveWidth = 0;
        invalidate();
    }

    /**
     * Returns ChartParams.needsReload, forced false during the two portfolio states; onDraw uses
     * it to decide whether to pin the viewport to the newest bars.
     */
    public final boolean isVolumeVisible(ChartParamsObserver chartData) {
        if (state == ChartState.CHANGING_PORTFOLIO || state == ChartState.EXPANDING_PORTFOLIO) {
            return false;
        } else {
            return ((ChartParams) chartData).needsReload;
        }
    }

    /**
     * True when the pending line's source type equals 1; pendingOrderLine must be non-null.
     */
    public final boolean isOrderEditing() {
        return pendingOrderLine.source.type == 1;
    }

    /**
     * Zooms the chart by the given scale around the focus point
     *
     * @return true if the zoom applied, otherwise false
     */
    public boolean zoomBy(float scale, float focusX) {
        // Rejected when the state disallows zooming or the change is under one pixel per bar, e.g.
        // width 10 and scale 1.05 gives 0.5. Otherwise the scroll is scaled with the width and
        // shifted by focusX × (newCw - cw) / cw so the content under the finger stays put: cw 10 →
        // 20, scroll 1000, focusX 300 gives 2000 + 300 = 2300, where the content point 1300 maps
        // to 2600 - 300.
        if (!transition(ChartAction.ZOOM)) {
            return false;
        }

        int cw = ((ChartParams) chartData).loadCount;
        if (Math.abs(1 - scale) * (float) cw < 1) {
            return false;
        }

        int newCw = computeBarWidth((int) (scale * (float) cw), getEffectiveWidth(), true);
        int newScroll = (int) (scrollOffset * ((double) newCw / cw));
        newScroll = (int) (focusX * (newCw - cw) / (float) cw + newScroll);

        scrollTo(newScroll, false);
        portfolioStacks = emptyStacks;
        invalidate();

        return true;
    }

    /**
     * Fields are copied into locals so one frame uses consistent references. The canvas origin is
     * moved by hand with translate, and every move is undone in a matching step; drawing order
     * sets overlap: grid, series, studies, price line, titles, portfolio, volume, time axis, label
     * strip background, axis labels, current-price box, then study panels.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        ChartParamsObserver chartData = this.chartData;
        ChartCanvas chartCanvas = this.canvas;
        ChartRangeModel layout = this.layout;
        AxisContext currentPriceAxis = this.currentPriceAxis;
        AxisContext volumeAxis = this.volumeAxis;
        PriceSeries series = this.series;
        ChartMetrics metrics = this.metrics;
        TimeAxis timeAxis = this.timeAxis;
        ChartSeriesRenderer chartRenderer = this.chartRenderer;
        boolean showVolume = this.showVolume;
        boolean showPriceLine = this.showPriceLine;
        int rightCurrentPriceDateMargin = ((int) (getResources().getDimension(R.dimen.chart_context_right_padding)));


        if (series == null) {
            return;
        }

        final int measuredWidth = getWidth();
        final int measuredHeight = getHeight();

        /* initialize canvas properties */
        chartCanvas.canvas = canvas;
        // The platform Canvas is handed to the chart canvas for this frame only.
        chartCanvas.width = measuredWidth;
        chartCanvas.height = measuredHeight;

        // set canvas text size for axis marker
        float textSize = axisTextSize;
        chartCanvas.textPaint.setTextSize(textSize);

        int seriesSize = series.size();

        /* draw background */
        chartCanvas.setColor(metrics.getBackgroundColor());
        // The background is painted before the size checks, so even frames that draw nothing else
        // are cleared.
        chartCanvas.fillRect(0, 0, chartCanvas.width, chartCanvas.height);

        // Below 20px of height only the background is drawn.
        if (measuredHeight < 20) {
            return;
        }

        if (seriesSize == 0) {
            // Nothing to draw
            return;
        }

        /*
         * determine effective (value) width
         * it excludes price axis labels
         */
        int effectiveWidth = getEffectiveWidth();

        /* calculate bar width */
        int barWidth = computeBarWidth(((ChartParams) chartData).loadCount, effectiveWidth, false);

        int startPoint;
        // A width change, for example after rotation, is handled like the first layout.
        if (measuredWidth != lastWidth) {
            // explicitly reset offset on width changed
            // (e.g. orientation changed)
            startPoint = Integer.MIN_VALUE;
        } else {
            startPoint = scrollOffset;
        }

        // maxBars comes from scrollTo, which sets it to the visible count or to Integer.MAX_VALUE
        // once every bar fits.
        int maxVisible = Math.min(((ChartParams) chartData).maxBars, seriesSize);

        if (startPoint == Integer.MIN_VALUE) {
            lastVisibleIndex = maxVisible;
            if (isVolumeVisible(chartData)) {
                // When pinned, the viewport jumps to the far end so the newest bars and the right
                // inset are shown.
                startPoint = getMaxScroll(scrolling);
            } else {
                // Otherwise maxVisible bars are made to end at the right edge, e.g. 200 bars ×
                // 10px - 960 = 1040, then clamped.
                startPoint = clampScrollOffset(Math.max((lastVisibleIndex * barWidth) - effectiveWidth, 0), scrolling);
                lastVisibleIndex = visibleCount(seriesSize, effectiveWidth, barWidth, startPoint);
            }
            scrollOffset = startPoint;
        } else {
            // Existing position: when pinned, the offset grows by the width of bars added since
            // the last frame, e.g. 3 new bars of 10px add 30px, so the view keeps tracking the
            // end.
            lastVisibleIndex = visibleCount(seriesSize, effectiveWidth, barWidth, startPoint);
            if (isVolumeVisible(chartData)) {
                startPoint = clampScrollOffset(Math.max((seriesSize - lastSize) * barWidth + startPoint, 0), scrolling);
                scrollOffset = startPoint;
                lastVisibleIndex = maxVisible;
            }
        }

        // The first bar whose column contains the left edge, e.g. offset 1040 with 10px bars gives
        // index 104.
        firstVisibleIndex = Math.max(0, startPoint / barWidth);

        if (firstVisibleIndex < 0 || lastVisibleIndex < firstVisibleIndex || lastVisibleIndex > seriesSize) {
            // nothing to draw
            return;
        }

        /* setup ranges */
        boolean portfolioChanged = !((ChartParams) chartData).showPortfolioOverlay != layout.overlayHidden;
        // The comparison above, made before this assignment, marks an overlay visibility flip as a
        // portfolio change.
        layout.overlayHidden = !((ChartParams) chartData).showPortfolioOverlay;
        portfolioChanged = portfolioChanged || lastHeight != measuredHeight;
        boolean nowPortfolio = ((ChartParams) chartData).enabled;
        layout.studiesEnabled = nowPortfolio;
        layout.setVisibleRange(firstVisibleIndex, lastVisibleIndex);

        final int xAxisLabelHeight = chartCanvas.textHeight("W") * 3 / 2;
        // Uses the previous frame's title height plus 20dp, or the label height when that is
        // larger.
        topPadding = Math.max(xAxisLabelHeight, studyPanelHeight + ((int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()
        )));
        final int xAxisContentTopPadding = topPadding;

        final Axis volumeRange = layout.volumeRange;
        final boolean hasVolume = volumeRange != null && volumeRange.hasData();

        // time axis
        final int timeAxisHeight = chartCanvas.textHeight("W") * 3 / 2;
        // offset from bottom of the value axis
        final int timeAxisOffset = timeAxisHeight / 3;
        // height excluding time axis
        int availHeight = measuredHeight - (timeAxisHeight + timeAxisOffset);

        // Stacks are rebuilt when the overlay flipped, the height changed or ChartParams.enabled
        // changed since the last frame.
        boolean updatePortFolio = portfolioChanged | lastPortfolioFlag != nowPortfolio;

        final ArrayList<Axis> studyRanges = layout.studyRanges;
        final int studyRangesSize = studyRanges == null ? 0 : studyRanges.size();
        int portAxisHeight;
        // When studies are enabled and study ranges exist, each separate study panel gets an equal
        // share of a study block taken from the height.
        if (nowPortfolio && studyRangesSize > 0) {
            // More than two ranges take half the height, otherwise 2/5; e.g. 1000px and 3 ranges
            // give 500px, so each panel gets 500 / 3 - 30 = 136px with 30px labels.
            int studyRangeHeight = studyRangesSize > 2 ? availHeight / 2 : availHeight * 2 / 5;
            availHeight = availHeight - studyRangeHeight;
            portAxisHeight = studyRangeHeight / studyRangesSize - xAxisLabelHeight;
        } else {
            portAxisHeight = 0;
        }

        // height of the volume chart is 1/4 of the remaining height
        int volumeAxisHeight = hasVolume ? availHeight / 4 : 0;
        // The price panel gets what is left after the volume quarter, 1.5 label heights below and
        // the top padding above.
        final int priceChartHeight = availHeight - volumeAxisHeight - (xAxisLabelHeight * 3 / 2 + xAxisContentTopPadding);
        priceLineLimit = priceChartHeight;

        // labelSpacing is also the base for the portfolio label height further down.
        final int labelSpacing = chartCanvas.textHeight("0.0W") * 2;
        final int labelAreaWidth = measuredWidth - effectiveWidth;

        // Price ticks are at least 1.5 × labelSpacing apart; the volume range is laid out the same
        // way, with zero height when there is no volume.
        layout.priceRange.layout(priceChartHeight, labelSpacing * 1.5);
        layout.volumeRange.layout(volumeAxisHeight, labelSpacing * 1.5);

        /* price axis properties */
        final int axisRight = effectiveWidth - rightCurrentPriceDateMargin;
        // The grid is drawn with right at axisRight, inset by the date margin; right is then reset
        // to effectiveWidth before the labels are drawn.
        currentPriceAxis.canvas = chartCanvas;
        currentPriceAxis.horizontal = false;
        currentPriceAxis.height = priceChartHeight;
        currentPriceAxis.right = axisRight;
        currentPriceAxis.metrics = metrics;
        currentPriceAxis.range = layout.priceRange;
        currentPriceAxis.series = series;
        currentPriceAxis.top = xAxisContentTopPadding;
        currentPriceAxis.labelHeight = xAxisLabelHeight;
        currentPriceAxis.labelAreaWidth = labelAreaWidth;
        currentPriceAxis.mainChart = true;
        currentPriceAxis.barWidth = barWidth;
        currentPriceAxis.useBarWidth = true;

        // is used to calculate proper range for time axis
        int numZones = 5;
        // top of the volume chart
        int topMargin = xAxisContentTopPadding + priceChartHeight + xAxisLabelHeight;

        // draw price axis
        ChartDrawer.drawGrid(currentPriceAxis);
        // Shifting by the negative scroll puts bar i, drawn at x = i × barWidth, at its on-screen
        // position.
        int offset = -startPoint;
        chartCanvas.translate(offset, 0);
        /* price axis alignment */
        currentPriceAxis.right = effectiveWidth;

        // Bottom of the vertical grid lines, and the distance used later to return the origin to
        // the top.
        final int dateLineBottom = topMargin + volumeAxisHeight + timeAxisOffset;

        List<TimeTick> ranges = null;
        if (timeAxis != null) {
            // Measured only once, on the first frame that has a time axis.
            if (timeLabelWidth == 0) {
                // assume max width; apply padding x1.2
                timeLabelWidth = (int) (((int) chartCanvas.textPaint.measureText("09/09")) * 1.2);
            }
            // numZones / 2 = 2 extra bars on each side, so labels for partly visible columns are
            // produced too.
            ranges = timeAxis.buildTicks(firstVisibleIndex - numZones / 2, lastVisibleIndex + numZones / 2,
                series.getPeriod().seconds, barWidth, timeLabelWidth);

            //Draw vertical lines from top of price to bottom of volume.
            if (showVolume) {
                // The line color is only set when it differs from the current one.
                int volLine = metrics.getGridColor();
                if (chartCanvas.lineColor != volLine) {
                    chartCanvas.setLineColor(volLine);
                }
                for (TimeTick tick : ranges) {
                    int x = tick.x;
                    chartCanvas.drawGridLine(x, xAxisContentTopPadding, x, dateLineBottom);
                }
            }
        }

        // DRAWING STUDIES
        chartCanvas.areaHeight = priceChartHeight;
        ((DefaultChartSeriesRenderer) chartRenderer).draw(chartData, chartCanvas, layout, metrics, barWidth,
            xAxisContentTopPadding, priceChartHeight, xAxisLabelHeight + timeAxisOffset);

        // Studies flagged visible are drawn over the price panel here; the others get their own
        // panels at the end of onDraw.
        ArrayList<ChartPoint> visibleStudies = new ArrayList<>();

        for (int j = 0; j < series.getStudyCount(); j++) {
            //Нужно проходить по всем сохраненным, но рисовать только если ChartPoint.visible() == true
            ChartPoint cp = series.getStudy(j);
            if (cp.isVisible()) {
                if (nowPortfolio) {
                    ChartDrawer.drawStudy(layout, chartCanvas, 0, xAxisContentTopPadding, cp, layout.priceRange,
                        priceChartHeight, seriesSize, metrics, barWidth);
                }
                visibleStudies.add(cp);
            }
        }
        // The line starts at the first visible bar and runs 2 × right beyond it, so it crosses the
        // plot whatever the offset; it is skipped when its Y reaches priceLineLimit, and the
        // stroke width is saved and restored around it.
        if (showPriceLine && !Double.isNaN(series.getLastPrice())) {
            int priceLineY = layout.priceRange.positionOf(series.getLastPrice(), priceChartHeight) + xAxisContentTopPadding;
            if (priceLineY < priceLineLimit) {
                // startX is in content coordinates because the horizontal scroll translation is
                // still applied at this point.
                int startX = firstVisibleIndex * barWidth;
                int endX = currentPriceAxis.right * 2 + startX;
                int lineColor = ((ChartColors) metrics.getColors()).getCurrentPriceLineColor();
                float width = chartCanvas.getStrokeWidth();
                chartCanvas.setColor(lineColor);
                chartCanvas.drawLine(startX, priceLineY, endX, priceLineY);
                chartCanvas.linePaint.setStrokeWidth(width);
            }
        }


        // Undoes the scroll shift so titles and the portfolio overlay are placed in screen
        // coordinates.
        chartCanvas.translate(-offset, 0);
        StudyDrawContext studyDrawContext = new StudyDrawContext();

        // Titles are measured and drawn only when wasEnabled is set; their height becomes
        // studyPanelHeight and shapes the next frame's topPadding.
        if (((ChartParams) chartData).wasEnabled) {
            ChartPoint[] visibleStudiesArray = new ChartPoint[visibleStudies.size()];
            visibleStudies.toArray(visibleStudiesArray);
            studyDrawContext.studies = visibleStudiesArray;
            studyDrawContext.canvas = chartCanvas;
            studyDrawContext.width = effectiveWidth;
            studyDrawContext.metrics = metrics;

            // studyDrawContext is also reused by the study-panel loop for measuring and titles, so
            // it is created even when this block is skipped.
            final int studySize = measureStudies(studyDrawContext, visibleStudiesArray);
            studyPanelHeight = studySize;

            ChartDrawer.drawStudyTitles(studyDrawContext, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics()), 0);
        }

        // Text size is switched to the portfolio size for the overlay and back to the axis size
        // afterwards, so later labels are not affected.
        if (((ChartParams) chartData).portfolioViewMode != ChartParams.PortfolioViewMode.NONE) {
            textSize = portfolioTextSize;
            chartCanvas.textPaint.setTextSize(textSize);
            int portLabelHeight = labelSpacing + 1;

            // Rebuilt only when the layout changed or gestures reset the list to the sentinel;
            // otherwise the previous stacks and their selection flags are kept.
            if (updatePortFolio || portfolioStacks == emptyStacks) {
                portfolioStacks = portfolioHelper.buildStacks(layout, currentPriceAxis,
                    getApp().components.chartFactory.createStackLayout(portLabelHeight, metrics));
            }

            // The overlay is drawn with a 1.5dp stroke, and the previous stroke width is restored
            // afterwards.
            float oldWidth = chartCanvas.getStrokeWidth();
            float portfolioLineWidth = DensityUtil.dpToPx(getContext(), 1.5f);
            chartCanvas.linePaint.setStrokeWidth(portfolioLineWidth);
            this.portfolioRenderer.paint(currentPriceAxis,
                portfolioStacks, portfolioSettings);
            chartCanvas.linePaint.setStrokeWidth(oldWidth);
            textSize = axisTextSize;
            chartCanvas.textPaint.setTextSize(textSize);
        } else {
            portfolioStacks = emptyStacks;
        }

        /*
         * DRAW VOLUME CHART
         */
        chartCanvas.translate(0, topMargin);

        // Same pattern as the price panel: grid drawn to axisRight, then right reset to
        // effectiveWidth so the volume labels drawn later line up.
        if (hasVolume) {
            /* draw volume axis labels */
            volumeAxis.canvas = chartCanvas;
            // The volume axis origin is the panel top because the canvas was already translated
            // down by topMargin.
            volumeAxis.horizontal = false;
            volumeAxis.right = axisRight;
            volumeAxis.metrics = metrics;
            volumeAxis.series = series;
            volumeAxis.height = volumeAxisHeight;
            volumeAxis.range = layout.volumeRange;
            volumeAxis.top = 0;
            volumeAxis.labelHeight = 0;
            volumeAxis.labelAreaWidth = labelAreaWidth;
            chartCanvas.areaHeight = volumeAxisHeight;
            // drawVolume runs with the scroll translation applied and the volume panel height as
            // its area height.
            ChartDrawer.drawGrid(volumeAxis);
            // Keeps the labels drawn later in the label strip aligned with the price labels.
            volumeAxis.right = effectiveWidth;

            /* translate to the left corner */
            chartCanvas.translate(offset, 0);
            // draw volume chart itself
            ChartDrawer.drawVolume(layout, chartCanvas, metrics, barWidth, volumeAxisHeight);
            /* translate to first bar drawn in chart */
            chartCanvas.translate(-offset, 0);
            /* translate to the bottom */
            chartCanvas.translate(0, volumeAxisHeight);
        }

        /* translate to the time axis position */
        chartCanvas.translate(offset, timeAxisOffset);

        // Ticks are only drawn when a time axis exists; ranges stays null otherwise.
        if (ranges != null) {
            // draw time axis
            TimeAxis.drawTicks(ranges, chartCanvas, metrics.getTimeLabelColor());
        }

        // The vertical moves add up to topMargin + volumeAxisHeight + timeAxisOffset, which equals
        // dateLineBottom because volumeAxisHeight is zero without volume, so subtracting it
        // returns to the top in both cases.
        chartCanvas.translate(-offset, 0);
        /* translate to the top of price axis */
        chartCanvas.translate(0, -dateLineBottom);

        // Covers the right strip from the top down past the time axis so bars scrolled under the
        // labels are hidden before labels are drawn.
        chartCanvas.setColor(metrics.getAxisBackgroundColor());
        // The strip runs from effectiveWidth to the view's right edge.
        chartCanvas.fillRect(effectiveWidth, 0, measuredWidth, dateLineBottom + timeAxisHeight + timeAxisHeight);

        chartCanvas.translate(0, 0);
        // Price labels are drawn after the strip is filled, so they sit on top of it.
        ChartDrawer.drawLabels(currentPriceAxis);
        // Same NaN guard as the price line; with NaN there is no last price to place.
        if (showPriceLine && !Double.isNaN(series.getLastPrice())) {
            /* label box alignment */
            int lx = currentPriceAxis.right - rightCurrentPriceDateMargin;
            // Y of the last price in view space; the box is drawn only down to priceLineLimit
            // inclusive.
            int cp = xAxisContentTopPadding + layout.priceRange.positionOf(series.getLastPrice(), priceChartHeight);
            // Skips the box when the last price falls outside the price panel.
            if (cp <= priceLineLimit) {
                // Height of the digit string, used to center the text vertically on the price.
                int x = ((ChartCanvas) currentPriceAxis.canvas).textHeight("0123456789W");
                float heightShift = ((ChartCanvas) currentPriceAxis.canvas).getFontMetrics().top;
                int boxHeight = ((int) getResources().getDimension(R.dimen.chart_current_price_dot_diameter));

                // The dot radius is half the configured box height.
                int dotSize = boxHeight / 2;
                // padding between dot and price label
                int padding = DensityUtil.dpToPx(getContext(), 2);
                drawCurrentPriceDot(lx, cp, dotSize);

                // get box color depending on price direction
                final BaseEnum direction = series.getDirection();
                // The box is colored by the series direction: metrics up or down colors, otherwise
                // the current-price line color.
                if (direction.equals(QuoteDirection.UP)) {
                    ((ChartCanvas) currentPriceAxis.canvas).setColor(metrics.getUpColor());
                } else if (direction.equals(QuoteDirection.DOWN)) {
                    ((ChartCanvas) currentPriceAxis.canvas).setColor(metrics.getDownColor());
                } else {
                    int color = ((ChartColors) metrics.getColors()).getCurrentPriceLineColor();
                    ((ChartCanvas) currentPriceAxis.canvas).setColor(color);
                }
                // draw price background. start point is moved by dot size to place this element just after the dot.
                ((ChartCanvas) currentPriceAxis.canvas).fillRoundRect(lx + dotSize, cp - (boxHeight + padding),
                    lx + currentPriceAxis.labelAreaWidth, boxHeight + cp + padding,
                    (int) getResources().getDimension(R.dimen.chart_corner_radius));

                ((ChartCanvas) currentPriceAxis.canvas).setColor(
                    ContextCompat.getColor(getContext(), R.color.chart_current_price_text));
                ((ChartCanvas) currentPriceAxis.canvas).drawText(
                    (int) getResources().getDimension(R.dimen.chart_price_context_padding_left) + lx,
                    (int) (cp + heightShift + x / 2), currentPriceAxis.format(series.getLastPrice()));

                // draw price marker
                chartCanvas.setColor(metrics.getPriceMarkerColor());
                // Marker of priceMarkerSize pixels ending at lx and centered on the price; endX
                // here holds a Y coordinate, the bottom of the marker.
                int width = metrics.getPriceMarkerSize();
                int y = cp - width / 2;
                int startX = lx - width;
                // The bottom sits half a marker below the price.
                int endX = cp + width / 2;
                // This color replaces the marker color set on the line before, so the marker uses
                // the current-price line color.
                chartCanvas.setColor(((ChartColors) metrics.getColors()).getCurrentPriceLineColor());
                // draw rounded line instead of just triangle. Pass radius as half of its height
                chartCanvas.fillRoundRect(startX, y, startX + width, endX, (endX - y) / 2);
            }
        }

        // Moves down to the volume panel so its labels line up with its grid.
        chartCanvas.translate(0, topMargin);
        // Volume labels are drawn only when there is volume data.
        if (hasVolume) {
            /* value label alignment already set on previous step */
            ChartDrawer.drawLabels(volumeAxis);
            /* restore translation */
            chartCanvas.translate(0, volumeAxisHeight);
        }

        /* Draw studies */

        chartCanvas.translate(0, timeAxisOffset + timeAxisHeight);
        // topAndTitle collects the widest study label; countShowestRange indexes layout study
        // ranges in the order the panels are drawn.
        int topAndTitle = 0;
        int countShowestRange = 0;
        // One panel is drawn for each study whose isVisible() is false, and only while studies are
        // enabled and the panels have positive height; each panel moves the origin down by its own
        // full height.
        for (int i = 0; nowPortfolio && i < series.getStudyCount() && portAxisHeight > 0; i++) {
            ChartPoint cp = series.getStudy(i);
            if (!cp.isVisible()) {
                // Each panel's own title height is subtracted from the panel height.
                int titleHeight = measureStudies(studyDrawContext, cp);
                /* value axis properties */
                currentPriceAxis.labelHeight = xAxisLabelHeight;
                currentPriceAxis.canvas = chartCanvas;
                currentPriceAxis.horizontal = false;
                // Panel plot height is the share minus the title, e.g. 136 - 40 = 96.
                int picheight = portAxisHeight - titleHeight;
                currentPriceAxis.height = picheight;

                // Each panel takes the next study range from the layout.
                Axis priceRange = layout.getStudyRange(countShowestRange++);
                priceRange.layout(picheight, 0.8 * labelSpacing);
                currentPriceAxis.range = priceRange;
                currentPriceAxis.top = 0;
                currentPriceAxis.mainChart = false;
                /* add margin to avoid x axis item overlapping some items */
                int halfLabelHeight = xAxisLabelHeight / 2;
                // Half a label height of margin above the separator keeps time labels from
                // touching it.
                chartCanvas.translate(0, halfLabelHeight);

                /* draw horizontal border */
                {
                    // A 3px black separator across the full width; the previous stroke width is
                    // restored right after.
                    float strokeWidth = chartCanvas.getStrokeWidth();
                    chartCanvas.linePaint.setStrokeWidth(3);
                    chartCanvas.setColor(Color.BLACK);
                    chartCanvas.drawLine(0, 0, measuredWidth, 0);
                    chartCanvas.linePaint.setStrokeWidth(strokeWidth);
                }

                // Moves past the rest of the label margin and the title to the panel's plot top.
                chartCanvas.translate(0, xAxisLabelHeight - halfLabelHeight + titleHeight);

                // Grid and labels use the shared currentPriceAxis, now describing this panel.
                ChartDrawer.drawGrid(currentPriceAxis);
                chartCanvas.translate(offset, 0);

                ChartDrawer.drawStudy(layout, chartCanvas, 0, 0, cp, priceRange,
                    picheight, seriesSize, metrics, barWidth);
                chartCanvas.translate(-offset, 0);
                chartCanvas.translate(0, 0);
                ChartDrawer.drawLabels(currentPriceAxis);
                chartCanvas.translate(0, 0);

                // Measured after drawing, so the widest study label only widens the label strip on
                // the next frame via axisLabelWidth.
                topAndTitle = Math.max(topAndTitle, measureAxisWidth(currentPriceAxis, priceRange));

                // The title is drawn in the gap above the plot by moving back up and then down
                // again.
                if (((ChartParams) chartData).wasEnabled) {
                    chartCanvas.translate(0, -halfLabelHeight - titleHeight);
                    studyDrawContext.studies = new ChartPoint[]{cp};

                    ChartDrawer.drawStudyTitles(studyDrawContext, 0, 0);
                    chartCanvas.translate(0, halfLabelHeight + titleHeight);

                }
                // Advances to the next panel's top.
                chartCanvas.translate(0, picheight);
            }
        }

        // Saved for the change checks of the next frame: width reset, height and enabled changes,
        // and bar growth.
        lastWidth = measuredWidth;
        lastHeight = measuredHeight;
        lastPortfolioFlag = nowPortfolio;
        lastSize = seriesSize;

        axisLabelWidth = topAndTitle;
    }

    /**
     * Clamps the offset, then counts bars visible at it. When that count equals the model's bar
     * count, needsReload is set and maxBars becomes Integer.MAX_VALUE; otherwise maxBars is the
     * count. The host is notified only when maxBars changes. Returns the clamped offset, which is
     * also stored in scrollOffset.
     */
    public final int scrollTo(int x, boolean scrolling) {
        x = clampScrollOffset(x, scrolling);
        ChartModel _this = chartModel;
        int visibleCount = visibleCount(series.size(), getEffectiveWidth(), ((ChartParams) chartData).loadCount, x);
        // needsReload ends up true only when the whole model fits in view at this offset.
        _this.params.needsReload = visibleCount == _this.getBarCount();
        ChartParams _params = _this.params;
        visibleCount = _params.needsReload ? Integer.MAX_VALUE : visibleCount;
        // Skipping equal values avoids notifying the host on every scroll step.
        if (_params.maxBars != visibleCount) {
            _params.maxBars = visibleCount;
            _params.host.onParamsChanged();
        }
        scrollOffset = x;
        return x;
    }

    /**
     * Two stages: the first switch decides from the action ordinal and the named states whether
     * the action is allowed; the second maps the old state ordinal and action ordinal to the new
     * state. A pair allowed by the first stage but missing from the second throws
     * IllegalStateException. On a real state change cleanup runs for the state left, and every
     * allowed call invalidates and returns true; disallowed calls return false and change nothing.
     */
    public final boolean transition(ChartAction action) {
        // Check that given action is supported at current chart state
        boolean isAllowed;
        // Action ordinal 8 is allowed in any state; ordinals above 8 are always rejected.
        switch (action.ordinal()) {
            case 0:
                isAllowed = state == ChartState.NONE || state == ChartState.EXPANDING_PORTFOLIO;
                break;
            case 1:
                isAllowed = state == ChartState.NONE;
                break;
            case 2:
                isAllowed = state == ChartState.FLINGING;
                break;
            case 3:
                isAllowed = state == ChartState.NONE || state == ChartState.ZOOMING
                    || state == ChartState.EXPANDING_PORTFOLIO;
                break;
            case 4:
            case 7:
                isAllowed = state == ChartState.NONE || state == ChartState.EXPANDING_PORTFOLIO;
                break;
            case 5:
                isAllowed = state == ChartState.NONE;
                break;
            case 6:
                isAllowed = state == ChartState.ZOOMING || state == ChartState.CHANGING_PORTFOLIO;
                break;
            case 8:
                isAllowed = true;
                break;
            default:
                isAllowed = false;
        }

        // Disallowed actions leave the state, animators and stacks unchanged.
        if (isAllowed) {
            // Remember old state and set state depending on the action
            ChartState old = state;
            ChartState newState;
            // Each old state ordinal has its own table of reachable states; ordinal 8 keeps each
            // state as it is except ordinal 3, which it moves to EXPANDING_PORTFOLIO.
            switch (old.ordinal()) {
                case 0:
                    switch (action.ordinal()) {
                        case 0:
                        case 4:
                        case 8:
                            newState = ChartState.NONE;
                            break;
                        case 1:
                            newState = ChartState.FLINGING;
                            break;
                        case 3:
                            newState = ChartState.ZOOMING;
                            break;
                        case 5:
                            newState = ChartState.EXPANDING_PORTFOLIO;
                            break;
                        case 7:
                            newState = ChartState.CHANGING_PORTFOLIO;
                            break;
                        default:
                            throw new IllegalStateException("Action " + action + " cannot be performed in state " + old);
                    }
                    break;
                case 1:
                    switch (action.ordinal()) {
                        case 2:
                            newState = ChartState.NONE;
                            break;
                        case 8:
                            newState = ChartState.FLINGING;
                            break;
                        default:
                            throw new IllegalStateException("Action " + action + " cannot be performed in state " + old);
                    }
                    break;
                case 2:
                    switch (action.ordinal()) {
                        case 3:
                        case 8:
                            newState = ChartState.ZOOMING;
                            break;
                        case 6:
                            newState = ChartState.NONE;
                            break;
                        default:
                            throw new IllegalStateException("Action " + action + " cannot be performed in state " + old);
                    }
                    break;
                case 3:
                    switch (action.ordinal()) {
                        case 0:
                        case 3:
                        case 4:
                            newState = ChartState.NONE;
                            break;
                        case 7:
                            newState = ChartState.CHANGING_PORTFOLIO;
                            break;
                        case 8:
                            newState = ChartState.EXPANDING_PORTFOLIO;
                            break;
                        default:
                            throw new IllegalStateException("Action " + action + " cannot be performed in state " + old);
                    }
                    break;
                case 4:
                    switch (action.ordinal()) {
                        case 6:
                            newState = ChartState.NONE;
                            break;
                        case 8:
                            newState = ChartState.CHANGING_PORTFOLIO;
                            break;
                        default:
                            throw new IllegalStateException("Action " + action + " cannot be performed in state " + old);
                    }
                    break;
                default:
                    throw new IllegalStateException("Action " + action + " cannot be performed in state " + old);
            }

            // The new state is stored before cleanup, so the cleanup code sees the state being
            // entered.
            state = newState;

            // Check that actual state is not equals to old one
            if (old != newState) {
                // Cleanup is keyed on the ordinal of the state being left: 1 stops the fling
                // animator, 3 clears stacks unless moving to CHANGING_PORTFOLIO, and 4 finishes an
                // order line drag.
                switch (old.ordinal()) {
                    case 1:
                        flingAnimator.stop();
                        break;
                    case 3:
                        // Stacks are kept when moving into CHANGING_PORTFOLIO so that change works
                        // on the current group.
                        if (state != ChartState.CHANGING_PORTFOLIO) {
                            portfolioStacks = emptyStacks;
                        }
                        break;
                    case 4:
                        // When editing, the final drag Y is converted to a price against the main
                        // price range over priceLineLimit pixels, rounded to the series digits,
                        // and posted as a ChartOrderEditEvent with code 3.
                        if (isOrderEditing()) {
                            Axis priceRange = currentPriceAxis.range = layout.priceRange;
                            ChartModel cm = chartModel;
                            PendingOrderLine o = pendingOrderLine;
                            // The main price range is put back on currentPriceAxis first, because
                            // onDraw may have left a study range there.
                            double value = priceRange.valueAt(o.dragY, priceLineLimit);
                            int digits = cm.series.getDigits();
                            ChartOrderEditEvent event = new ChartOrderEditEvent(
                                cm, 3, o, Decimal.fromDoubleScaled(value, digits, digits), cm.eventData, cm.eventExtras
                            );
                            cm.eventBus.post(event);
                        }
                        // Runs whether or not editing was active, so pendingOrderLine must be
                        // non-null when this state is left; the line goes back to its original Y
                        // and the reference is dropped.
                        PendingOrderLine pendingOrderLine1 = pendingOrderLine;
                        pendingOrderLine1.dragging = false;
                        pendingOrderLine1.dragY = pendingOrderLine1.originalY;
                        pendingOrderLine = null;
                        portfolioStacks = emptyStacks;
                        break;
                    default:
                        // no cleanup is needed
                }
            }

            // Always request redraw
            invalidate();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only stores the flag.
     */
    public void setTouchPortFolioItemAllowed(boolean allowed) {
        this.touchPortfolioItemAllowed = allowed;
    }

    /**
     * Selects the vertical anchor of a tappable item
     */
    public interface Selector<T> {
    }

    /**
     * Detects chart tap and fling events
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * Filter key for tap hit tests; findTappedItem reads its ChartAccessors id.
         */
        public final ChartKeys.ChartKey<RequestGroup> tapBaseSelector = ChartAccessors.TAP_STACK_KEY;

        /**
         * A double tap restores the initial scroll position and clears the overlay state.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            resetState();
            return true;
        }

        /**
         * Every touch-down stops a running fling; returning true keeps the detector delivering the
         * rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            transition(ChartAction.STOP_FLING);
            return true;
        }

        /**
         * Ignored when the offset is already past the non-scrolling bounds, i.e. in the overshoot
         * area.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int scroll = scrollOffset;
            // Both bounds are taken in non-scrolling mode, so any overshoot counts as out of
            // bounds.
            boolean outOfBoundary = scroll > getMaxScroll(false) || scroll < getMinScroll(false);
            if (!outOfBoundary) {
                scrolling = false;
                // More than 100px of vertical travel treats the gesture as vertical and declines
                // the fling.
                if (Math.abs(e1.getY() - e2.getY()) > 100) {
                    // prevent fling to avoid y axis scrolling/zooming
                    return false;
                }
                // A fling needs more than 80px of horizontal travel and more than 200px/s of
                // horizontal speed.
                boolean delta = Math.abs(e2.getX() - e1.getX()) > 80 && Math.abs(velocityX) > 200;
                if (delta) {
                    if (transition(ChartAction.FLING)) {
                        ScrollAnimator animator = flingAnimator;
                        Context context = getContext();
                        // The Scroller runs from the current offset with half the reversed
                        // velocity and is bounded to [0, maxScroll], so a fling never ends in the
                        // overshoot area.
                        int maxScroll = getMaxScroll(false);
                        (animator.scroller = new Scroller(context)).fling(scroll, 0, (int) -velocityX / 2, 0, 0, maxScroll, 0, 0);
                        // startX records the offset the fling began at for the animator.
                        animator.startX = scroll;
                        animator.start();
                        animator.target = ChartView.this;
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Three cases: dragging an order line, a mostly vertical gesture handed to the parent, or
         * a horizontal chart scroll.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The drag takes priority over scrolling while an editable order line is pending.
            if (pendingOrderLine != null && isOrderEditing()) {
                PendingOrderLine pendingOrderLine = ChartView.this.pendingOrderLine;
                // Drag Y is stored relative to the price panel top, the same frame lineY anchors
                // use in findTappedItem.
                int y = (int) e2.getY() - topPadding;
                pendingOrderLine.dragging = true;
                pendingOrderLine.dragY = y;

                ChartModel cm = chartModel;
                PendingOrderLine o = ChartView.this.pendingOrderLine;
                // Every move posts a ChartOrderEditEvent with code 2 carrying the price under the
                // finger, rounded to the series digits.
                double price = currentPriceAxis.range.valueAt(o.dragY, priceLineLimit);
                int digits = cm.series.getDigits();
                ChartOrderEditEvent event = new ChartOrderEditEvent(
                    cm, 2, o, Decimal.fromDoubleScaled(price, digits, digits), cm.eventData, cm.eventExtras
                );
                cm.eventBus.post(event);

                invalidate();
                return true;
            } else if (Math.abs(distanceY) > 100 || Math.abs(distanceY) - Math.abs(distanceX) > 10) {
                // It is scroll or zoom YAxis start. should stop scrolling for ViewPager.
                if (getParent() != null) {
                    // Vertical means over 100px of movement or vertical beating horizontal by more
                    // than 10px, e.g. 15 against 3; passing false lets the parent intercept again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            } else {
                // Fails when the state disallows scrolling, and the event is then left unhandled.
                if (transition(ChartAction.SCROLL)) {
                    int scroll = scrollOffset;
                    // decrease speed on scroll out of boundary by factor 3
                    float multiplier = (scroll > getMaxScroll(false) || scroll < getMinScroll(false)) ? 3 : 1;
                    // While scrolling is set the clamp allows overshoot; past the normal bounds
                    // movement is divided by 3, e.g. 30px of finger travel moves 10px.
                    scrolling = true;
                    // Stacks are dropped because their positions depend on the scroll offset.
                    scrollTo(scrollOffset + (int) (distanceX / multiplier), true);
                    portfolioStacks = emptyStacks;
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * Returns true when the tap deselects or selects a stack, false otherwise; the transition
         * result does not affect the return value.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean result = false;
            ChartAction action = ChartAction.TAP_ON_CHART;
            // With a stack already selected, any tap only deselects it and sends TAP_ON_CHART,
            // even when the tap lands on a stack.
            RequestGroup selectedStack = getSelectedStack();
            if (selectedStack != null) {
                // Stack is selected, so first tap should close stack view
                // event when tap is on stack
                selectedStack.selected = false;
                // Deselection sends TAP_ON_CHART, which refreshes the chart.
                transition(action);
                result = true;
            } else {
                // Otherwise the hit test runs against the current stacks, and a hit is marked
                // selected before TAP_ON_STACK is sent.
                RequestGroup stack = findTappedItem(e, tapBaseSelector, portfolioStacks, stackSelector);
                if (stack != null) {
                    stack.selected = true;
                    action = ChartAction.TAP_ON_STACK;
                    result = true;
                } else {
                    result = false;
                }
                // The transition, and with it the redraw, happens whether or not a stack was hit.
                transition(action);
            }
            return result;
        }
    }
}
