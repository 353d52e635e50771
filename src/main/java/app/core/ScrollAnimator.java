/*
 * Drives a chart's horizontal scroll offset from an Android Scroller, one step per tick. tick
 * reads the scroller's next position, applies it to the target ChartView, resets the view's
 * portfolio stacks, redraws, and then calls start() so the subclass schedules the next tick.
 * animateOverscroll first stops any running animation, then records the view and start offset and
 * starts a new scroller that moves back by extra. When the scroller finishes, mode 0 hands
 * STOP_FLING to the view, and any other mode clears the view's scrolling flag and redraws.
 */
package app.core;

import android.content.Context;
import android.widget.Scroller;

import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartAction;

/**
 * Moves a chart's scroll offset along a {@link Scroller}, one step per tick. A subclass decides
 * when ticks run (start/stop). Mode 0 is a fling: it ends with STOP_FLING and keeps the offset in
 * the resting bounds. Mode 1 settles an overscroll back into those bounds.
 */
public abstract class ScrollAnimator {

    public final int mode;
    public Scroller scroller;
    public int startX;
    public ChartView target;

    protected ScrollAnimator(int mode) {
        this.mode = mode;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Applies the scroller's next position and asks for another tick while it runs.
     */
    public void tick() {
        ChartView view = target;
        Scroller scroller = this.scroller;
        // Ticks do nothing until both target and scroller are set, as animateOverscroll does.
        if (view == null || scroller == null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // The second argument is true only in mode 1, so a fling step passes false.
            view.scrollTo(scroller.getCurrX(), mode == 1);
            view.portfolioStacks = ChartView.emptyStacks;
            view.invalidate();
            // start() runs again on every step that still moves, so the chain ends only once
            // computeScrollOffset returns false.
            start();
        } else if (mode == 0) {
            view.transition(ChartAction.STOP_FLING);
        } else {
            view.scrolling = false;
            view.invalidate();
        }
    }

    /**
     * Animates the offset from scroll back by extra, the distance past a scroll bound.
     */
    public void animateOverscroll(ChartView view, Context context, int scroll, int extra) {
        // Stopping first ends the tick chain of the earlier animation before its fields are
        // replaced.
        stop();
        target = view;
        startX = scroll;
        scroller = new Scroller(context);
        // The scroll moves by -extra, so it ends at scroll minus extra: scroll 500 with extra 80
        // settles at 420.
        scroller.startScroll(scroll, 0, -extra, 0);
        start();
    }
}
