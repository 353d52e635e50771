/*
 * Wraps view-model calls as an RxJava Function and picks the work by kind. Kinds 0, 1 and 2 cast
 * the input to ActionResult and pass it to owner.toCompletable. Any other kind treats the input as
 * a watchlist description and returns an observable that pairs it with the instruments of each
 * emitted watchlist content. The input type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class DelegateMapper<T, R> implements Function<T, R> {
    public final int kind;
    public final WatchlistsViewModel owner;

    public DelegateMapper(WatchlistsViewModel watchlistsViewModel, int kind) {
        this.kind = kind;
        this.owner = watchlistsViewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(T value) {
        // Unchecked cast: the caller's declared R must match the object map returns for this kind.
        return (R) map(value);
    }

    private Object map(Object obj) {
        switch (this.kind) {
            case 0:
                return this.owner.toCompletable((ActionResult) obj);
            case 1:
                return this.owner.toCompletable((ActionResult) obj);
            case 2:
                return this.owner.toCompletable((ActionResult) obj);
            default:
                WatchlistsViewModel watchlistsViewModel = this.owner;
                WatchlistDescriptionData watchlistDescriptionData = (WatchlistDescriptionData) obj;
                Intrinsics.checkNotNullParameter(watchlistsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(watchlistDescriptionData, "it");
                return watchlistsViewModel.getWatchlistModelObservables().watchlistContent()
                        .map(content -> new WatchlistWithInstruments2(watchlistDescriptionData, content.getInstruments()));
        }
    }
}
