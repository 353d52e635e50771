package app.core;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * Maps results for the watchlists view model; kinds 0 to 2 map action results, any other kind maps
 * a description.
 */
public final class DelegateMapper implements Function {
    public final int kind;
    public final WatchlistsViewModel owner;

    public DelegateMapper(WatchlistsViewModel watchlistsViewModel, int kind) {
        this.kind = kind;
        this.owner = watchlistsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchlistsViewModel.mapActionResult(this.owner, (ActionResult) obj);
            case 1:
                return WatchlistsViewModel.mapActionResult(this.owner, (ActionResult) obj);
            case 2:
                return WatchlistsViewModel.mapActionResult(this.owner, (ActionResult) obj);
            default:
                WatchlistsViewModel watchlistsViewModel = this.owner;
                WatchlistDescriptionData watchlistDescriptionData = (WatchlistDescriptionData) obj;
                Intrinsics.checkNotNullParameter(watchlistsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(watchlistDescriptionData, "it");
                // Combines the described watchlist's model with the current one.
                return watchlistsViewModel.watchlistModelObservables.forDescription(watchlistDescriptionData).combine(watchlistsViewModel.watchlistModelObservables.current());
        }
    }
}
