/*
 * Moves focus to the scroll view on the first touch of a gesture.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A touch on the scroll view takes the focus from the child that holds it (an input field), so
 * its cursor goes; the touch itself still scrolls.
 */
public final class FocusOnTouchListener implements View.OnTouchListener {

    public final ScrollView scrollView;

    public FocusOnTouchListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN counts, so a drag asks for focus once, and not at all when the scroll
        // view already has it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !scrollView.isFocused()) {
            scrollView.requestFocus();
        }
        return false;
    }
}
