package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent;
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartAction;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartState;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Objects;

/**
 * Turns raw touches on the chart into pinch-zoom, long-press drags of orders and positions, and an
 * overscroll settle. Any event it does not consume goes on to gestureDetector.
 */
public class ChartTouchListener implements View.OnTouchListener {
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public boolean longPressed;
    public boolean pinchActive = false;
    public boolean pinchEnded = false;
    public float lastSpan = 0;
    public MotionEvent downEvent;
    public final TouchCallbacks target;
    public final GestureDetector gestureDetector;
    public final int touchSlop;

    public ChartTouchListener(Context context, TouchCallbacks target, GestureDetector gestureDetector) {
        this.target = target;
        this.gestureDetector = gestureDetector;
        // This class times its own long press through longPressHandler, so the detector's long
        // press is turned off to keep the two from firing together.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Clears the per-gesture state and cancels a pending long press. Returns true only if a pinch
     * ended during the gesture, so the final up or cancel counts as consumed.
     */
    public final boolean resetTouch() {
        if (longPressed) {
            downEvent.recycle();
        }
        longPressed = false;
        downEvent = null;
        longPressHandler.removeMessages(1);

        pinchActive = false;
        if (pinchEnded) {
            pinchEnded = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Distance between the first two pointers, or 0 with fewer than two. Pointers at (0,0) and
     * (30,40) give 50.
     */
    public final float getSpan(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        } else {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean processed = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                resetTouch();
                longPressed = false;
                downEvent = MotionEvent.obtain(event);
                longPressHandler.removeMessages(1);
                // The long press is due at down time plus both timeouts, on the uptime clock. With
                // a 100 ms tap timeout and a 500 ms long press timeout, it fires 600 ms after the
                // finger went down.
                longPressHandler.sendEmptyMessageAtTime(
                        1,
                        event.getDownTime() + tapTimeout
                                + longPressTimeout);
                // Keeps the parent from intercepting and taking over a gesture that starts on the
                // chart.
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                processed = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (pinchActive) {
                    pinchActive = false;
                    pinchEnded = true;
                    processed = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a long press has fired, a second finger cannot start a pinch, so the drag
                // keeps control.
                if (longPressed) {
                    processed = false;
                    break;
                }
                lastSpan = getSpan(event);
                // Fingers more than 5 px apart start a pinch. Closer fingers fall through to the
                // move handling below.
                if (lastSpan > 5) {
                    pinchActive = true;
                    pinchEnded = false;
                    processed = true;
                    break;
                }
                // fingers too close together for a pinch are handled like a move
            case MotionEvent.ACTION_MOVE:
                // Relies on downEvent being set by ACTION_DOWN. Moving farther than touch slop
                // from the down point cancels the pending long press.
                float dx = downEvent.getX() - event.getX();
                float dy = downEvent.getY() - event.getY();
                if (Math.sqrt(dx * dx + dy * dy) > touchSlop) {
                    longPressHandler.removeMessages(1);
                }
                if (longPressed) {
                    processed = false;
                    break;
                }
                if (pinchActive) {
                    processed = true;
                    float span = getSpan(event);
                    if (span > 5) {
                        // Zoom is relative to the last accepted span: going from 100 to 120 gives
                        // 1.2. lastSpan changes only when zoomBy accepts the step, so rejected
                        // steps add up into the next ratio.
                        float factor = span / lastSpan;
                        // Zoom is anchored at the midpoint of the two fingers, or at the single
                        // pointer's x.
                        float x = event.getPointerCount() < 2 ? event.getX() : (event.getX(0) + event.getX(1)) / 2f;
                        if (((ChartView) this.target).zoomBy(factor, x)) {
                            lastSpan = span;
                        }
                    }
                    break;
                } else if (pinchEnded) {
                    processed = true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is handled the same as up.
                processed = resetTouch();
                ChartView cv = (ChartView) this.target;
                cv.transition(ChartAction.FINGERS_UP);
                // A scroll released past a bound, without a fling, is animated back. extra is the
                // overshoot: scroll 1050 with max 1000 gives 50, and it is negative below the
                // minimum.
                if (cv.state != ChartState.FLINGING && cv.scrolling) {
                    int scroll = cv.scrollOffset;
                    int extra;
                    if ((extra = scroll - cv.getMaxScroll(false)) > 0) {
                        cv.zoomAnimator.animateOverscroll(cv, cv.getContext(), scroll, extra);
                    } else if ((extra = scroll - cv.getMinScroll(false)) < 0) {
                        cv.zoomAnimator.animateOverscroll(cv, cv.getContext(), scroll, extra);
                    }
                }
                break;
            default:
                processed = pinchEnded;
                break;
        }
        return processed || gestureDetector.onTouchEvent(event);
    }


    public interface TouchCallbacks {
    }

    /**
     * Message 1 is the long press. The no-argument Handler posts to the looper of the thread that
     * creates this listener.
     */
    public final Handler longPressHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    longPressed = true;
                    ChartView view = (ChartView) target;
                    MotionEvent event = downEvent;
                    ChartAction action = ChartAction.LONGTAP_ON_ITEM;
                    if (view.touchPortfolioItemAllowed) {
                        // with a group expanded, the touch picks one of its items
                        RequestGroup group = view.getSelectedStack();
                        if (group != null) {
                            // An expanded group is hit-tested against its individual items, with
                            // the item hit area.
                            ChartOrderLine item = view.findTappedItem(event, ChartView.orderLineKey, group.members, ChartView.orderLineSelector);
                            if (item != null && view.transition(action)) {
                                // Picking an item collapses the group it came from.
                                group.selected = false;
                                view.pendingOrderLine = (PendingOrderLine) item;
                            }
                        } else {
                            RequestGroup touchedGroup = view.findTappedItem(event, ChartView.stackKey, view.portfolioStacks, ChartView.stackSelector);
                            if (touchedGroup != null && view.transition(action)) {
                                // Touching a collapsed group drags its first item.
                                view.pendingOrderLine = (PendingOrderLine) touchedGroup.members.get(0);
                            }
                        }
                        if (view.pendingOrderLine != null) {
                            Vibrator vibrator = (Vibrator) view.getContext().getSystemService("vibrator");
                            if (vibrator != null) {
                                vibrator.vibrate(50L);
                            }
                            PendingOrderLine dragged = view.pendingOrderLine;
                            // dragY is measured from the top of the chart, not from the top of the
                            // view.
                            int dragY = (int) event.getY() - view.topPadding;
                            dragged.dragging = true;
                            dragged.dragY = dragY;
                            if (view.isOrderEditing()) {
                                ChartModel handler = view.chartModel;
                                PendingOrderLine order = view.pendingOrderLine;
                                double price = view.layout.priceRange.valueAt(order.dragY, view.priceLineLimit);
                                Objects.requireNonNull(handler);
                                // An order with legs opens the full edit event. Otherwise the
                                // chart edit gets the price at the drag point, rounded to the
                                // instrument precision.
                                if (!((OrderTO) order.source.payload).legs.isEmpty()) {
                                    OrderTO orderTO = (OrderTO) order.source.payload;
                                    handler.eventBus.post(new EditOrderEvent(handler, orderTO));
                                } else {
                                    int precision = handler.series.getDigits();
                                    handler.eventBus.post(new ChartOrderEditEvent(handler, 1, order,
                                            Decimal.fromDoubleScaled(price, precision, precision), handler.eventData, handler.eventExtras));
                                }
                            } else {
                                PositionTO position = (PositionTO) view.pendingOrderLine.source.payload;
                                ChartModel handler = view.chartModel;
                                handler.eventBus.post(new OpenModifyPositionFragmentEvent(handler, position));
                            }
                            view.invalidate();
                        }
                    }
                    break;
            }
        }
    };

}
