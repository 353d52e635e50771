/*
 * Builds PrivateWatchlistsExchangeImpl over a hand-written WatchlistViewModel that logs each call
 * into calls. Its rename and delete answer with completion, or with the stored failure. The
 * contract for all watchlists has streams that never emit. Each test subscribes to observeUpdates
 * before acting, then compares the logged calls with the WatchlistChange values the exchange
 * reports. Duplicating relies on UniqueNameGenerator to pick a name not among the given ones.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;

/** Renaming, deleting and duplicating a private watchlist report what happened, or the failure. */
public class PrivateWatchlistsExchangeImplTest {
    /**
     * The source watchlist; its name "Mine" appears in the logged calls and in the Renamed and
     * Deleted changes.
     */
    private final WatchlistScreenData mine = new WatchlistScreenData("Mine", true, WatchlistType.PRIVATE, 2);
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null unless a test sets it, so result completes by default; it must be set before the
     * exchange acts.
     */
    private Throwable failure;

    /**
     * Logs before choosing the outcome, so a call is recorded even when it fails.
     */
    private Completable result(String call) {
        calls.add(call);
        return failure != null ? Completable.error(failure) : Completable.complete();
    }

    private final WatchlistViewModel viewModel = new WatchlistViewModel() {
        @Override public void render(WatchlistScreenData watchlist) { }
        @Override public void setSortingDescriptors(ListOfWatchlistSortingDescriptors configuration) { }
        // Always succeeds and returns a watchlist carrying the requested name, so the Duplicated
        // change shows the name the exchange chose.
        @Override public Single<WatchlistScreenData> duplicateWatchlist(WatchlistScreenData watchlist, String name) {
            calls.add("copy " + name);
            return Single.just(new WatchlistScreenData(name, false, WatchlistType.PRIVATE, 9));
        }
        @Override public Completable renameWatchlist(WatchlistScreenData watchlist, String name) { return result("rename " + name); }
        // These streams never emit or end; none of the tests here depends on them.
        @Override public Single<WatchlistScreenData> createFromInstrumentsSingle(WatchlistWithInstruments w) { return Single.never(); }
        @Override public Completable createFromInstruments(WatchlistWithInstruments w) { return Completable.never(); }
        @Override public Completable deleteWatchlist(WatchlistScreenData watchlist) { return result("delete " + watchlist.getName()); }
        @Override public Observable<PrivateWatchlistState> getState() { return Observable.never(); }
    };

    private final WatchlistViewModelContract allWatchlists = new WatchlistViewModelContract() {
        @Override public Observable<List<WatchlistScreenData>> observeScreenData() { return Observable.never(); }
        @Override public void selectItem(int position) { }
        @Override public Observable<Boolean> observeVisible() { return Observable.never(); }
        @Override public Observable<Boolean> isLoading() { return Observable.never(); }
    };

    /**
     * The last argument ignores its mode and returns Unit.
     */
    private final PrivateWatchlistsExchangeImpl exchange =
            new PrivateWatchlistsExchangeImpl(viewModel, new UniqueNameGenerator(), allWatchlists, mode -> Unit.INSTANCE);

    @Test
    public void renameAndDeleteAreReported() {
        TestObserver<WatchlistChange> changes = exchange.observeUpdates().test();

        // The returned Completable is not subscribed here, yet the rename is expected both in
        // calls and among the changes.
        exchange.renameWatchlist(mine, "Metals");
        exchange.deleteWatchlist(mine).test().assertComplete();

        assertEquals(List.of("rename Metals", "delete Mine"), calls);
        changes.assertValues(new WatchlistChange.Renamed("Mine", "Metals"), new WatchlistChange.Deleted(mine));
    }

    @Test
    public void aDuplicateTakesAFreeName() {
        TestObserver<WatchlistChange> changes = exchange.observeUpdates().test();

        // "Mine" is already taken, so the generator yields "Mine 01", as the assertions below
        // trace.
        exchange.duplicate(mine, List.of("Mine")).test().assertComplete();

        assertEquals(Collections.singletonList("copy Mine 01"), calls);
        WatchlistChange.Duplicated duplicated = (WatchlistChange.Duplicated) changes.values().get(0);
        assertEquals("Mine 01", duplicated.getToWatchlist().getName());
    }

    @Test
    public void aFailedDeleteIsReportedAndDoesNotFailTheScreen() {
        failure = new IllegalStateException("refused");
        TestObserver<WatchlistChange> changes = exchange.observeUpdates().test();

        // The view model's delete errors, yet the exchange's Completable still completes; the
        // error arrives as a Failure change instead.
        exchange.deleteWatchlist(mine).test().assertComplete();

        assertTrue(changes.values().get(0) instanceof WatchlistChange.Failure);
    }
}
