/*
 * Drives creating and deleting private watchlists end to end. The real actions, observables,
 * repository, view model and PrivateWatchlistsExchangeImpl are wired to the client from
 * StandInTest, and the editor-opening callback records each EditMode into opened. Results arrive
 * asynchronously, so every check polls. await idles the main looper and retries until the latest
 * screen list matches; the other waits sleep in 10 ms steps up to 500 times. The create test
 * follows onCreate into the editor and save, and the delete test makes a watchlist current,
 * deletes it and checks which one takes over.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl;
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The private tab's add button creates a watchlist under a free name and the editor names it;
 * deleting the current watchlist removes it and the first one becomes current, rows and all.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistCreateDeleteTest extends StandInTest {
    private PipestoneWatchlistModelActionsImpl actions;
    private PipestoneWatchlistModelObservablesImpl observables;
    private WatchlistsRepository watchlists;
    private PrivateWatchlistsExchangeImpl exchange;
    /**
     * Filled by the navigation callback in call order; tests read the first entry as the mode the
     * exchange opened.
     */
    private final List<EditMode> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        actions = new PipestoneWatchlistModelActionsImpl(client);
        observables = new PipestoneWatchlistModelObservablesImpl(client);
        // One preferences object, scoped to "demo", is shared by the repository and the view model
        // so both see the same sorting state.
        WatchlistSortingPreferences preferences = new WatchlistSortingPreferences(RuntimeEnvironment.getApplication(), "demo");
        watchlists = new WatchlistsRepository(new WatchlistsLoader(client), preferences);
        exchange = new PrivateWatchlistsExchangeImpl(new WatchlistsViewModel(watchlists, preferences, actions, observables),
                new UniqueNameGenerator(), watchlists, mode -> { opened.add(mode); return Unit.INSTANCE; });
    }

    /** The private watchlists the screens get, once they satisfy the condition. */
    private List<WatchlistScreenData> await(TestObserver<List<WatchlistScreenData>> lists, Predicate<List<WatchlistScreenData>> condition) throws InterruptedException {
        // Up to 500 rounds of about 10 ms, roughly five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            // Runs any tasks posted to the main looper, so emissions scheduled there can arrive
            // between checks.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the most recent list is tested, so an earlier value that has since been
            // replaced can't satisfy the wait.
            if (lists.valueCount() > 0 && condition.test(lists.values().get(lists.valueCount() - 1)))
                return lists.values().get(lists.valueCount() - 1);
            Thread.sleep(10);
        }
        throw new AssertionError("the watchlists never came so: " + lists.values());
    }

    /**
     * Linear search by name. It returns null when no watchlist has the name, and callers use that
     * null to test absence.
     */
    private static WatchlistScreenData named(List<WatchlistScreenData> list, String name) {
        for (WatchlistScreenData watchlist : list)
            if (watchlist.getName().equals(name))
                return watchlist;
        return null;
    }

    @Test
    public void aNewWatchlistGetsAFreeNameAndTheEditorNamesIt() throws Exception {
        TestObserver<List<WatchlistScreenData>> lists = watchlists.observeScreenData().test();
        // Waits for the first load, so the repository already holds the default watchlist before
        // anything is created.
        await(lists, list -> named(list, "My watchlist") != null);

        // New watchlist and New watchlist 01 are taken, so by the generator's rule the free name
        // is New watchlist 02.
        exchange.onCreate(Arrays.asList("My watchlist", "New watchlist", "New watchlist 01"), "New watchlist");
        // The callback can run on another thread, so wait until it has recorded a mode before
        // reading it.
        for (int i = 0; i < 500 && opened.isEmpty(); i++)
            Thread.sleep(10);
        EditMode.Create create = (EditMode.Create) opened.get(0);
        assertEquals("New watchlist 02", create.getWatchlist().getName());

        // The editor is built on the Create mode that was opened. Setting its selection's
        // StringStorage to Tech and saving commits that name.
        WatchlistEditor2 editor = new WatchlistEditor2(new WatchlistInstrumentsManager(Observable.never(), actions, observables),
                create, () -> Unit.INSTANCE, actions, () -> Unit.INSTANCE);
        ((StringStorage) editor.getSelection()).setValue("Tech");
        assertTrue(editor.save().blockingAwait(5, TimeUnit.SECONDS));

        List<WatchlistScreenData> list = await(lists, l -> named(l, "Tech") != null);
        // The saved watchlist keeps the id it got at creation but now has the typed name, so the
        // generated name no longer appears.
        assertEquals(create.getWatchlist().getId(), named(list, "Tech").getId());
        assertEquals(null, named(list, "New watchlist 02"));
    }

    @Test
    public void deletingTheCurrentWatchlistMakesTheFirstCurrent() throws Exception {
        // Tech, holding AAPL, is created through the actions and waited on before any screen list
        // or content feed is subscribed.
        actions.createWatchlist(new WatchlistWithInstruments2(new WatchlistDescriptionData(-1, "Tech", true, false),
                Collections.singletonList("AAPL"))).blockingGet();
        TestObserver<List<WatchlistScreenData>> lists = watchlists.observeScreenData().test();
        TestObserver<WatchlistWithInstruments2> content = observables.watchlistContent().test();
        // Selecting Tech makes it current; the next await waits until the list reports it active
        // before deleting.
        exchange.onSelectActiveWatchlistClick(named(await(lists, list -> named(list, "Tech") != null), "Tech"));
        WatchlistScreenData tech = named(await(lists, list -> named(list, "Tech").isActive()), "Tech");

        exchange.deleteWatchlist(tech).blockingAwait(5, TimeUnit.SECONDS);

        List<WatchlistScreenData> list = await(lists, l -> named(l, "Tech") == null);
        assertTrue(named(list, "My watchlist").isActive());
        // After the delete, My watchlist is current, and the content feed must settle on this
        // exact instrument list in this order.
        List<String> mine = Arrays.asList("EUR/USD", "XAU/USD", "AAPL");
        for (int i = 0; i < 500 && (content.valueCount() == 0 || !content.values().get(content.valueCount() - 1).getInstruments().equals(mine)); i++)
            Thread.sleep(10);
        assertEquals(mine, content.values().get(content.valueCount() - 1).getInstruments());
    }
}
