/*
 * Handles clicks for the full watchlist screen, using one listener class for several buttons. The
 * action code passed at construction picks what happens: 0 shows the sort menu, 1 opens editing, 2
 * opens search, 3 navigates back and 4 starts adding an instrument. Every call goes through the
 * fragment's navigator. Any other code also navigates back, so a code outside 0 to 4 still behaves
 * like 3 rather than failing.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment;

public final class WatchlistClickListener implements View.OnClickListener {
    public final int action;
    public final FullWatchlistFragment fragment;

    public WatchlistClickListener(final FullWatchlistFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // The code is fixed when the listener is built, so each button needs its own instance with
        // its own code.
        switch (this.action) {
            case 0: {
                final FullWatchlistFragment anaCapacitorPowerView = this.fragment;
                final ValueSource[] array = FullWatchlistFragment.propertyReferences;
                // Only the sort entry calls show; edit and search are reached through the menu
                // without it.
                anaCapacitorPowerView.navigator.menu().sort().show();
                return;
            }
            case 1: {
                final FullWatchlistFragment anaCapacitorPowerView2 = this.fragment;
                final ValueSource[] array2 = FullWatchlistFragment.propertyReferences;
                anaCapacitorPowerView2.navigator.menu().edit();
                return;
            }
            case 2: {
                final FullWatchlistFragment anaCapacitorPowerView3 = this.fragment;
                final ValueSource[] array3 = FullWatchlistFragment.propertyReferences;
                anaCapacitorPowerView3.navigator.menu().search();
                return;
            }
            case 3: {
                final FullWatchlistFragment anaCapacitorPowerView4 = this.fragment;
                final ValueSource[] array4 = FullWatchlistFragment.propertyReferences;
                // Plain back navigation; the default branch below does the same thing for unknown
                // codes.
                anaCapacitorPowerView4.navigator.back();
                return;
            }
            case 4: {
                final FullWatchlistFragment anaCapacitorPowerView5 = this.fragment;
                final ValueSource[] array5 = FullWatchlistFragment.propertyReferences;
                anaCapacitorPowerView5.navigator.addInstrument();
                return;
            }
            default: {
                final FullWatchlistFragment propertyReferences = this.fragment;
                final ValueSource[] array6 = FullWatchlistFragment.propertyReferences;
                propertyReferences.navigator.back();
                return;
            }
        }
    }
}
