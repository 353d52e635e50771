/*
 * Exercises the watchlist flow end to end with the client and server fields inherited from
 * StandInTest. One test follows the quote rows of the current watchlist, one checks that the tab's
 * edit action follows a watchlist opened on the all-watchlists screen, and one checks that a later
 * login keeps that choice. Results arrive asynchronously, so each test polls its TestObserver with
 * short sleeps, idling the main looper where screens are involved, until the latest emission
 * matches or a bounded number of passes runs out. The final assertEquals then reports the last
 * value seen.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl;
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl;
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Once logged in, the watchlist tab's rows are the quotes of the current watchlist's instruments;
 * opening another watchlist on the all-watchlists screen makes it the current one, and a new
 * login opens the watchlist tab on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentWatchlistQuotesTest extends StandInTest {
    /**
     * Reduces each row to the symbol of the instrument in the first element of its chart data, so
     * rows compare as plain symbol lists.
     */
    private static List<String> symbols(List<MiniChartData> rows) {
        List<String> symbols = new ArrayList<>();
        for (MiniChartData row : rows) {
            symbols.add(row.getChartData().getFirst().instrument.symbol);
        }
        return symbols;
    }

    /**
     * Polls up to 2000 times at 10 ms, about 20 seconds, until the latest emitted list has the
     * expected symbols. It then returns the latest symbols, or an empty list if nothing came, and
     * never throws on timeout, which leaves the mismatch to the caller's assertion.
     */
    private static List<String> awaitRows(TestObserver<List<MiniChartData>> rows, List<String> expected) throws InterruptedException {
        // Only the last emission counts, so earlier lists with other symbols don't end the wait.
        for (int i = 0; i < 2000 && (rows.valueCount() == 0 || !symbols(rows.values().get(rows.valueCount() - 1)).equals(expected)); i++) {
            Thread.sleep(10);
        }
        return rows.valueCount() == 0 ? new ArrayList<>() : symbols(rows.values().get(rows.valueCount() - 1));
    }

    @Test
    public void theCurrentWatchlistsQuotesAreShownAndOpeningAnotherMakesItCurrent() throws Exception {
        // One observables object is shared by the store and the all-watchlists presenter, so both
        // work on the same watchlist state.
        PipestoneWatchlistModelObservablesImpl observables = new PipestoneWatchlistModelObservablesImpl(client);
        WatchlistInstrumentsManager store = new WatchlistInstrumentsManager(Observable.just(1001),
                new PipestoneWatchlistModelActionsImpl(client), observables);
        // The subscription is what makes the store act; its emitted values are not checked.
        store.getWatchlists().test();
        TestObserver<List<MiniChartData>> rows = new MiniChartRepository(client).getItemsFlow().test();

        assertEquals(Arrays.asList("EUR/USD", "XAU/USD", "AAPL"), awaitRows(rows, Arrays.asList("EUR/USD", "XAU/USD", "AAPL")));

        // Preferences are keyed by "demo", and the third test builds its preferences with the same
        // key.
        WatchlistSortingPreferences preferences = new WatchlistSortingPreferences(RuntimeEnvironment.getApplication(), "demo");
        // Opening the Majors entry on the all-watchlists screen is expected to switch the
        // already-subscribed row feed to that watchlist's instruments without resubscribing.
        new AllWatchlistsPresenter2(new WatchlistsRepository(new WatchlistsLoader(client), preferences), preferences,
                new PipestoneWatchlistModelActionsImpl(client), observables)
                .updateWatchlist(new WatchlistScreenData("Majors", false, WatchlistType.PUBLIC, 1));

        assertEquals(Arrays.asList("EUR/USD", "GBP/USD", "USD/JPY"), awaitRows(rows, Arrays.asList("EUR/USD", "GBP/USD", "USD/JPY")));
    }

    @Test
    public void theWatchlistTabsEditButtonFollowsTheWatchlistOpenedOnAllWatchlists() throws Exception {
        // Each screen's scope builds its own repository over the user's watchlist preferences.
        WatchlistsRepository allWatchlists = new WatchlistsRepository(new WatchlistsLoader(client),
                new WatchlistSortingPreferences(RuntimeEnvironment.getApplication(), "demo"));
        WatchlistsRepository tab = new WatchlistsRepository(new WatchlistsLoader(client),
                new WatchlistSortingPreferences(RuntimeEnvironment.getApplication(), "demo"));
        List<EditMode> opened = new ArrayList<>();
        // An account state that never emits; the edit presenter takes one, but this test only
        // looks at the edit mode it opens.
        StatefulViewModel account = new StatefulViewModel() {
            @Override public Observable<AccountBalance> getState() { return Observable.never(); }
            @Override public void refresh() { }
        };
        // The edit presenter's callback records each mode it opens, which the final assertion
        // checks; the other callbacks do nothing.
        ToolbarWatchlistViewModel toolbar = new ToolbarWatchlistViewModel(
                new EditModePresenter(account, mode -> { opened.add(mode); return Unit.INSTANCE; }),
                new WatchlistDependencies(tab, new MiniChartRepository(client), new PipestoneWatchlistModelObservablesImpl(client),
                        RuntimeEnvironment.getApplication().getResources()),
                () -> Unit.INSTANCE, symbol -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // Watching the tab's screen data lets the loop below wait until the tab has seen the
        // selection before the click.
        TestObserver<List<WatchlistScreenData>> shown = tab.observeScreenData().test();

        // The selection is made only on the other screen's repository, so the tab can learn of it
        // only through what the two repositories share.
        allWatchlists.selectItem(1);
        WatchlistScreenData majors = new WatchlistScreenData("Majors", true, WatchlistType.PUBLIC, 1);
        // Each pass runs the queued main-looper work and then sleeps 10 ms; the loop ends once the
        // latest emission contains the majors entry built above, or after 500 passes.
        for (int i = 0; i < 500 && (shown.valueCount() == 0 || !shown.values().get(shown.valueCount() - 1).contains(majors)); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The click comes only after the wait, and idling afterwards lets the resulting edit mode
        // reach the recorder.
        toolbar.onEditClicked();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(new EditMode.Edit(majors)), opened);
    }

    @Test
    public void aNewLoginOpensTheTabOnTheWatchlistOpenedBefore() throws Exception {
        // A separate logged-in client opens Majors and is stopped before the new client is used,
        // so the choice has to outlast that session.
        PipestoneClientImpl before = LoopbackPeer.loggedIn(server.port());
        WatchlistSortingPreferences preferences = new WatchlistSortingPreferences(RuntimeEnvironment.getApplication(), "demo");
        new AllWatchlistsPresenter2(new WatchlistsRepository(new WatchlistsLoader(before), preferences), preferences,
                new PipestoneWatchlistModelActionsImpl(before), new PipestoneWatchlistModelObservablesImpl(before))
                .updateWatchlist(new WatchlistScreenData("Majors", false, WatchlistType.PUBLIC, 1));
        before.stop();

        // The new session points the content feed at the server's first watchlist, then the tab opens.
        PipestoneWatchlistModelObservablesImpl observables = new PipestoneWatchlistModelObservablesImpl(client);
        new WatchlistInstrumentsManager(Observable.just(1001), new PipestoneWatchlistModelActionsImpl(client), observables)
                .getWatchlists().test();
        ToolbarWatchlistViewModel tab = new ToolbarWatchlistViewModel(
                new EditModePresenter(new StatefulViewModel() {
                    @Override public Observable<AccountBalance> getState() { return Observable.never(); }
                    @Override public void refresh() { }
                }, mode -> Unit.INSTANCE),
                new WatchlistDependencies(new WatchlistsRepository(new WatchlistsLoader(client), preferences),
                        new MiniChartRepository(client), observables, RuntimeEnvironment.getApplication().getResources()),
                () -> Unit.INSTANCE, symbol -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // Rows are read from the tab's item stream rather than the repository, so this checks what
        // the screen itself would show.
        TestObserver<List<WatchlistItemState>> rows = tab.getItems().test();
        List<String> majors = Arrays.asList("EUR/USD", "GBP/USD", "USD/JPY");
        List<String> shown = new ArrayList<>();
        // Polls like awaitRows but also idles the main looper, rebuilding shown from the latest
        // emission on every pass; 500 passes of 10 ms bound the wait.
        for (int i = 0; i < 500 && !shown.equals(majors); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            shown.clear();
            if (rows.valueCount() > 0)
                for (WatchlistItemState row : rows.values().get(rows.valueCount() - 1))
                    shown.add(row.getChartData().getFirst().instrument.symbol);
        }

        assertEquals(majors, shown);
    }
}
