/*
 * Checks WatchlistFacade.buildScreen. It copies a public watchlist by picking a free name with
 * UniqueNameGenerator, calls the public model's renameWatchlist with that name, and reports the
 * outcome on getUpdates. The stub public model records each requested name in copiedAs. It returns
 * either a private watchlist under that name or the error held in failure, and its other methods
 * do nothing.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/** A public watchlist is copied to the user's watchlists under a name not yet in use. */
public class WatchlistFacadeTest {
    private final WatchlistScreenData gold = new WatchlistScreenData("Gold", false, WatchlistType.PUBLIC, 1);
    private final List<String> copiedAs = new ArrayList<>();
    /**
     * Null means renameWatchlist succeeds; a test sets it before calling buildScreen to take the
     * error path.
     */
    private Throwable failure;

    private final WatchlistScreenContract publicModel = new WatchlistScreenContract() {
        @Override public Observable<PublicWatchlistState> getState() { return Observable.never(); }
        @Override public void updateWatchlist(WatchlistScreenData watchlistData) { }
        @Override public void updateSorting(ListOfWatchlistSortingDescriptors sortingDescriptor) { }
        @Override public Single<WatchlistScreenData> renameWatchlist(WatchlistScreenData watchlistData, String newName) {
            copiedAs.add(newName);
            return failure != null ? Single.error(failure)
                    : Single.just(new WatchlistScreenData(newName, false, WatchlistType.PRIVATE, 7));
        }
    };

    private final WatchlistViewModelContract allWatchlists = new WatchlistViewModelContract() {
        @Override public Observable<List<WatchlistScreenData>> observeScreenData() { return Observable.just(Arrays.asList(gold)); }
        @Override public void selectItem(int position) { }
        @Override public Observable<Boolean> observeVisible() { return Observable.just(true); }
        @Override public Observable<Boolean> isLoading() { return Observable.just(false); }
    };

    private final WatchlistFacade facade = new WatchlistFacade(publicModel, new UniqueNameGenerator(), allWatchlists);

    @Test
    public void aCopyTakesTheNextFreeNameAndIsReported() {
        TestObserver<WatchlistEvent> updates = facade.getUpdates().test();

        // Gold and Gold 01 are taken, so the copy is named Gold 02 and renameWatchlist is called
        // once with that name.
        facade.buildScreen(gold, Arrays.asList("Gold", "Gold 01")).test().assertComplete();

        assertEquals(Arrays.asList("Gold 02"), copiedAs);
        // Created carries the source watchlist and the new name, and it is the only update
        // emitted.
        updates.assertValue(new WatchlistEvent.Created(gold, "Gold 02"));
    }

    @Test
    public void aFailedCopyIsReportedAsFailed() {
        failure = new IllegalStateException("refused");
        TestObserver<WatchlistEvent> updates = facade.getUpdates().test();

        // The error reaches the returned stream and also the updates stream, where it is wrapped
        // as Failed with the same throwable.
        facade.buildScreen(gold, Arrays.asList("Gold")).test().assertError(IllegalStateException.class);

        updates.assertValue(new WatchlistEvent.Failed(failure));
    }
}
