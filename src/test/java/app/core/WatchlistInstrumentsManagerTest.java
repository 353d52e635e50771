/*
 * Runs WatchlistInstrumentsManager and the watchlist observables against the client from
 * StandInTest. The first test subscribes to the instrument list and the current watchlists and
 * waits for a first value from each. It then calls removeInstruments with GBP/USD and polls until
 * the list equals the expected one, with GBP/USD at the end. The second test checks that
 * observeWatchlist finds the default watchlist by its name.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl;
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Instruments picked on the add screen join the current watchlist through WatchlistInstrumentsManager. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistInstrumentsManagerTest extends StandInTest {
    @Test
    public void addedInstrumentsJoinTheCurrentWatchlist() throws Exception {
        WatchlistInstrumentsManager manager = new WatchlistInstrumentsManager(Observable.just(1001),
                new PipestoneWatchlistModelActionsImpl(client), new PipestoneWatchlistModelObservablesImpl(client));
        TestObserver<List<String>> instruments = manager.getInstruments("My watchlist").test();
        // Waiting for the first value from each feed means both are live before the change is
        // sent.
        instruments.awaitCount(1);
        TestObserver<List<String>> current = manager.getWatchlists().test();
        current.awaitCount(1);

        manager.removeInstruments(Collections.singletonList("GBP/USD")).blockingAwait(5, TimeUnit.SECONDS);

        List<String> joined = Arrays.asList("EUR/USD", "XAU/USD", "AAPL", "GBP/USD");
        // Polls about five seconds, in 10 ms steps, until the latest emission matches.
        for (int i = 0; i < 500 && !joined.equals(instruments.values().get(instruments.valueCount() - 1)); i++) {
            Thread.sleep(10);
        }
        assertEquals(joined, instruments.values().get(instruments.valueCount() - 1));
    }

    /** A watchlist is found by its name once the model's ProxyCallable has subscribed the watchlists feed. */
    @Test
    public void aWatchlistIsObservedByItsNameOnceTheWatchlistsAreSubscribed() {
        // timeout makes the blocking read fail after five seconds instead of hanging if the
        // watchlist never appears.
        WatchlistDescriptionData mine = new PipestoneWatchlistModelObservablesImpl(client).observeWatchlist("My watchlist")
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals("My watchlist", mine.getName());
        assertTrue(mine.getEditable());
    }
}
