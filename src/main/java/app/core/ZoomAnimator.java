/*
 * Drives ScrollAnimator ticks from the display frame clock: start posts this object as a frame
 * callback, stop removes it, and each delivered frame calls tick. A posted Choreographer callback
 * runs once, on the next frame.
 */
package app.core;

import android.view.Choreographer;

/**
 * Runs {@link ScrollAnimator} ticks on Choreographer frames.
 */
public class ZoomAnimator extends ScrollAnimator implements Choreographer.FrameCallback {

    public ZoomAnimator() {
        super(1);
    }

    @Override
    public void stop() {
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void start() {
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        tick();
    }
}
