/*
 * Click listener for one watchlist's popup menu in the private watchlists fragment, with the
 * action fixed by kind: 0 renames, 1 duplicates and any other value deletes. Each branch dismisses
 * the popup only after starting its action.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import io.reactivex.disposables.Disposable;

import com.fenvetro.dxmarket.client.extensions.rx.RxLifecycleKt;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog;

public final class WatchlistPopupClickListener implements View.OnClickListener {

    public final int kind;
    public final PrivateWatchlistsFragment owner;
    public final WatchlistScreenData watchlist;
    public final PopupWindow popup;

    public WatchlistPopupClickListener(PrivateWatchlistsFragment privateWatchlistsFragment, WatchlistScreenData watchlistScreenData, PopupWindow popupWindow, int i) {
        this.kind = i;
        this.owner = privateWatchlistsFragment;
        this.watchlist = watchlistScreenData;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The rename dialog gets the current name, the list from getWatchlistNames and an
                // exchange bound to this fragment and watchlist; it is shown through the child
                // fragment manager.
                RenameWatchlistModel data = new RenameWatchlistModel(watchlist.getName(), owner.getWatchlistNames(),
                        new PrivateWatchlistsFragment.RenameExchange(owner, watchlist));
                new RenameWatchlistDialog(data)
                        .show(owner.getChildFragmentManager().beginTransaction(), "DELETE_CONFIRMATION");
                popup.dismiss();
                break;
            }
            case 1: {
                // The duplicate call receives the current names, and its subscription is disposed
                // when the fragment's view lifecycle is destroyed rather than the fragment's own.
                Disposable disposable = owner.getExchange().duplicate(watchlist, owner.getWatchlistNames()).subscribe();
                Lifecycle lifecycle = owner.getViewLifecycleOwner().getLifecycle();
                RxLifecycleKt.disposeOnDestroy(disposable, lifecycle);
                popup.dismiss();
                break;
            }
            default: {
                // The delete branch shows a DeleteWatchlistDialog holding a request that pairs the
                // watchlist with this fragment.
                new DeleteWatchlistDialog(new PrivateWatchlistsFragment.DeleteRequest(watchlist, owner))
                        .show(owner.getChildFragmentManager().beginTransaction(), "DELETE_CONFIRMATION");
                popup.dismiss();
                break;
            }
        }
    }

}
