/*
 * Sees each touch before the rows do and feeds it to a GestureDetector that reports single taps.
 * When a tap lands on a row with a known adapter position, the listener gets that row and its
 * position. The event is never consumed, so scrolling and the rows' own handling go on as usual.
 * The detector is fed only while a row is under the finger.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row of a RecyclerView, with the row's adapter position; other touches pass
 * on to the list.
 */
public final class ItemClickTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public ItemClickTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the tap-up as a completed single tap, and onTouchEvent
                // passes that true back to onInterceptTouchEvent.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // NO_POSITION comes for a row whose position is not known yet, for example while
            // adapter changes are pending; such a tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        return false;
    }
}
