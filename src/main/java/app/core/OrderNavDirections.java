/*
 * A static holder only, hence the private constructor. Each call returns a new action-only
 * direction that carries no arguments, just the action ID that the navigation graph resolves.
 */
package app.core;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

/**
 * The watchlist lists' two pages: the indication while the watchlists load, the lists once loaded.
 */
public final class OrderNavDirections {
    private OrderNavDirections() {
    }

    public static NavDirections loadingDirections() {
        return new ActionOnlyNavDirections(R.id.show_indication);
    }

    public static NavDirections loadedDirections() {
        return new ActionOnlyNavDirections(R.id.show_watchlists);
    }
}
