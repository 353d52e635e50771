/*
 * Rx callback that reports watchlist changes to the owning exchange. Used as a Function, it
 * reports a Duplicated change from the original watchlist to the incoming one and maps the result
 * to the new name. Used as an Action, it reports a Renamed change from the watchlist's current
 * name to the new one.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class RenameWatchlistAction implements Function, Action {

    public final PrivateWatchlistsExchangeImpl owner;
    public final WatchlistScreenData watchlist;
    public final String newName;

    @Override
    public Object apply(Object obj) {
        PrivateWatchlistsExchangeImpl owner = this.owner;
        WatchlistScreenData watchlist = this.watchlist;
        String name = this.newName;
        WatchlistScreenData newWatchlist = (WatchlistScreenData) obj;
        // These checks throw if a captured value or the incoming watchlist is null, before
        // onChange is called.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(watchlist, "$watchlist");
        Intrinsics.checkNotNullParameter(name, "$newName");
        Intrinsics.checkNotNullParameter(newWatchlist, "newWatchlist");
        owner.onChange(new WatchlistChange.Duplicated(watchlist, newWatchlist));
        return name;
    }

    @Override
    public void run() {
        PrivateWatchlistsExchangeImpl owner = this.owner;
        WatchlistScreenData watchlist = this.watchlist;
        String name = this.newName;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(watchlist, "$watchlist");
        Intrinsics.checkNotNullParameter(name, "$newName");
        // The old name is read from the watchlist when run executes, not when the action was
        // built.
        owner.onChange(new WatchlistChange.Renamed(watchlist.getName(), name));
    }

    public RenameWatchlistAction(PrivateWatchlistsExchangeImpl owner, WatchlistScreenData watchlist, String name, int i) {
        this.owner = owner;
        this.watchlist = watchlist;
        this.newName = name;
    }
}
