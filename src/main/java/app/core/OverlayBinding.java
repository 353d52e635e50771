/*
 * A plain holder of two final layout references; it does no showing, hiding or inflating itself.
 */
package app.core;

import android.widget.RelativeLayout;

/**
 * The overlay indication shown over a screen while it updates; root is what is shown and hidden.
 */
public final class OverlayBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout root;

    public OverlayBinding(RelativeLayout rootView, RelativeLayout root) {
        this.rootView = rootView;
        this.root = root;
    }
}
