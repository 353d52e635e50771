/*
 * Exercises create, rename and delete in WatchlistRepositoryImpl against the client set up by
 * StandInTest. Each result is checked against what the server's watchlists feed then reports. The
 * repository gets one performer supplier per operation. The feed is subscribed on the first call
 * to privateWatchlist, and its snapshots are queued in lists. privateWatchlist drains that queue
 * until a snapshot shows the name present or absent as asked, so tests check the server state
 * after each action and not just the action's own result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A watchlist is created, renamed and deleted through the app's watchlist actions on the stand-in server. */
public class WatchlistRepositoryImplTest extends StandInTest {
    private WatchlistRepositoryImpl actions;

    @Before
    public void start() throws Exception {
        // These are lambdas, so each performer is fetched from the client when the repository asks
        // for it and not while the repository is being built.
        actions = new WatchlistRepositoryImpl(() -> client.getPerformer(WatchlistCreateMessage.INSTANCE), () -> client.getPerformer(() -> 38),
                () -> client.getPerformer(() -> 39), () -> client.getPerformer(WatchlistUpdateMessage.INSTANCE));
    }

    /**
     * Holds feed snapshots in arrival order, up to 1000; offer on a full queue drops the snapshot
     * instead of blocking the feed callback.
     */
    private final BlockingQueue<WatchlistsResponseTO> lists = new ArrayBlockingQueue<>(1000);

    /** The user's private watchlist of that name once the watchlists feed shows it so (null: once it is gone). */
    private WatchlistTO privateWatchlist(String name, boolean present) throws InterruptedException {
        // Subscribes the feed only when no snapshot is waiting to be read.
        if (lists.isEmpty())
            client.getFeed(ApiRequests.watchlists).subscribeWithKey(new WatchlistsRequestTO(), new AssemblerObserver.ObserverAdapter<WatchlistsRequestTO, WatchlistsResponseTO>() {
                @Override
                public void onLoadSuccess(AssemblerBase<WatchlistsRequestTO, WatchlistsResponseTO> f) {
                    lists.offer(f.currentValue());
                }
            });
        // Each poll waits up to five seconds; a null result ends the loop and the method fails
        // with the name it was waiting for.
        for (WatchlistsResponseTO value; (value = lists.poll(5, TimeUnit.SECONDS)) != null; ) {
            WatchlistTO found = null;
            // If several private watchlists share the name, the last one in the snapshot is kept.
            for (WatchlistTO watchlist : value.watchlists.privateWatchlists)
                if (watchlist.name.equals(name))
                    found = watchlist;
            // Returns the watchlist when asked for presence, or null once the name is absent when
            // asked for absence; a mismatch moves on to the next snapshot.
            if ((found != null) == present)
                return found;
        }
        throw new AssertionError("watchlists never showed " + name + (present ? "" : " gone"));
    }

    @Test
    public void aWatchlistIsCreatedRenamedAndDeleted() throws InterruptedException {
        WatchlistDescriptionData metals = new WatchlistDescriptionData(-1, "Metals", true, false);
        ActionResult<?> created = actions.createWatchlist(new WatchlistWithInstruments2(metals, Arrays.asList("XAU/USD"))).blockingGet();
        WatchlistTO stored = privateWatchlist("Metals", true);
        // The create result must carry the id the feed shows for Metals, not the -1 that was sent
        // in the request.
        assertEquals(new ActionResult.Success<>(new WatchlistDescriptionData(stored.id, "Metals", true, false)), created);
        WatchlistDescriptionData description = new WatchlistDescriptionData(stored.id, stored.name, true, false);
        assertTrue(actions.renameWatchlist(description, "Gold").blockingGet() instanceof ActionResult.Success);
        // A rename keeps the watchlist's id.
        assertEquals(stored.id, privateWatchlist("Gold", true).id);

        assertTrue(actions.deleteWatchlist(description).blockingGet() instanceof ActionResult.Success);
        // Returns only once a snapshot no longer lists Gold.
        privateWatchlist("Gold", false);
    }

    @Test
    public void aTakenNameFailsOnCreateAndOnRenameWithTheAppsTextForIt() throws InterruptedException {
        // My watchlist is already on the server, as the other tests show, so creating it again
        // must fail.
        WatchlistDescriptionData taken = new WatchlistDescriptionData(-1, "My watchlist", true, false);
        ActionResult<?> result = actions.createWatchlist(new WatchlistWithInstruments2(taken, Collections.emptyList())).blockingGet();
        // The rename dialog's text for a taken name (rename_watchlist_dialog_hint_invalid_existed).
        String text = "A watchlist with this name already exists";
        assertEquals(text, ((ActionResult.Failure) result).getError().getMessage());

        // Metals is created first so there is an existing watchlist to rename onto the taken name.
        actions.createWatchlist(new WatchlistWithInstruments2(new WatchlistDescriptionData(-1, "Metals", true, false), Collections.emptyList())).blockingGet();
        WatchlistTO metals = privateWatchlist("Metals", true);
        result = actions.renameWatchlist(new WatchlistDescriptionData(metals.id, metals.name, true, false), "My watchlist").blockingGet();
        assertEquals(text, ((ActionResult.Failure) result).getError().getMessage());
    }
}
