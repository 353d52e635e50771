/*
 * Forwards app bar scroll offsets to an ElevationController, turning elevation on whenever the bar
 * has moved away from its resting position.
 */
package app.core;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ElevationController target;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ElevationController target = this.target;
        // An offset of 0 means the bar is fully expanded, so elevation is off; any other value,
        // such as -40 while scrolled, turns it on.
        target.updateElevation(i != 0);
    }

    public AppBarOffsetListener(ElevationController materialShadowViewDelegate) {
        this.target = materialShadowViewDelegate;
    }
}
