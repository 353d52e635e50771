/*
 * Fixes a layout and mode when built and applies them only when run, so the indicator changes
 * whenever the runnable finally runs.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Posted to a refresh layout: mode 0 shows its indicator, any other mode hides it.
 */
public class SwipeRefreshAction implements Runnable {
    public final SwipeRefreshLayout layout;
    public final int mode;

    public SwipeRefreshAction(SwipeRefreshLayout layout, int mode) {
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Only mode 0 shows the indicator; 1, -1 or any other value hides it.
        layout.setRefreshing(mode == 0);
    }
}
