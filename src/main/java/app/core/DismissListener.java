/*
 * On popup dismissal, tells the owning PrivateWatchlistsFragment that its popup is no longer shown
 * by calling setPopupShown(false).
 */
package app.core;

import android.widget.PopupWindow;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PrivateWatchlistsFragment owner;

    @Override
    public final void onDismiss() {
        PrivateWatchlistsFragment fragment = this.owner;
        fragment.setPopupShown(false);
    }

    public DismissListener(PrivateWatchlistsFragment owner) {
        super();
        this.owner = owner;
    }
}
