package com.fenvetro.dxmarket.client.ui.autorized.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.App;
import app.core.AppPreferences2;
import app.core.LoopbackPeer;
import app.core.PipestoneClientImpl;
import app.core.RawWatchlist;
import app.core.WatchlistsLoader;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * Leaving the watchlist flow (the shell closes) and opening the app again keeps the user's
 * watchlists as they were: nothing is written to the server on the way out.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WatchlistFlowRelaunchTest {

    @Test
    public void leavingTheFlowAndRelaunchingKeepsTheWatchlistsAndSendsNoCreate() throws Exception {
        // Collects everything the server prints; the PrintStream flushes automatically, so the log
        // is complete when it is read.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(log, true)).start(0, -1, 50);
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        try {
            // awaitCount(1) blocks until the first emission; that list is the baseline the final
            // read is compared against with equals.
            List<RawWatchlist> before = new WatchlistsLoader(client).getWatchlists().test().awaitCount(1).values().get(0);
            // The login selects the account the watchlist store follows.
            new AppPreferences2(RuntimeEnvironment.getApplication()).accountIndex().set(1001);
            // The session is given a stream that never emits and an empty list.
            App app = AuthorizedSession.authorize(client, Observable.never(), new ArrayList<>());
            ActivityController<SmartphoneSideNavigationActivity> shell =
                    Robolectric.buildActivity(SmartphoneSideNavigationActivity.class).setup();
            // The session's store has the current watchlist's instruments before the user leaves.
            app.getAuthorizedScope().getWatchlistModel().getWatchlists().test().awaitCount(1).assertValueCount(1);
            // Pause, stop and destroy, in the order an activity goes through them when it closes.
            shell.pause().stop().destroy();
            // Two seconds of looper turns and sleeps give any work started on the way out time to
            // reach the server before the log is read.
            idle(2000);
            // A fresh shell, as on reopening the app.
            Robolectric.buildActivity(SmartphoneSideNavigationActivity.class).setup();
            idle(2000);

            // The log would contain this request name if a create request had been sent while
            // leaving or relaunching.
            assertFalse(log.toString().contains("WatchlistCreateRequestTO"));
            assertEquals(before, new WatchlistsLoader(client).getWatchlists().test().awaitCount(1).values().get(0));
        } finally {
            client.stop();
            server.close();
        }
    }

    /**
     * Runs the main looper's queued tasks, then sleeps 100 ms, until ms has been covered. Both
     * main-thread tasks and work on other threads can progress; idle(2000) makes 20 rounds.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long i = 0; i < ms; i += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
