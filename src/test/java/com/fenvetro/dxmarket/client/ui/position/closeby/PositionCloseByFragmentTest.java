package com.fenvetro.dxmarket.client.ui.position.closeby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenvetro.dxmarket.client.transport.positions.Side;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.taldalin.dx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.ApiRequests;
import app.core.App;
import app.core.DxMarketApplication;
import app.core.InputFieldsViewModel;
import app.core.LoopbackPeer;
import app.core.PipestoneClientImpl;
import app.core.PositionData;
import app.core.PositionsRepository;
import io.reactivex.Observable;
import kotlin.Unit;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * Close-by in the shell against the stand-in's hedged EUR/USD positions: the opposite
 * position picked in the list is confirmed in the dialog the activity shows, the close-by is sent
 * and the sell position leaves the list while the buy position shrinks by its size.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionCloseByFragmentTest {

    private StandInServer server;
    private PipestoneClientImpl client;
    /**
     * Incremented by the fragment's completion callback; the test waits on it after confirming.
     */
    private int closed;

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void theConfirmedCloseByClosesThePairAgainstEachOther() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed-positions.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        // The positions feed is keyed before the repository is built so that euro can read both
        // positions.
        client.getFeed(ApiRequests.positions).setKey(new PositionsRequestTO());
        PositionsRepository positions = new PositionsRepository(client);
        PositionData buy = euro(positions, Side.BUY);
        PositionData sell = euro(positions, Side.SELL);

        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        App app = (App) RuntimeEnvironment.getApplication();
        // The third argument is the fragment's completion callback, counted in closed.
        PositionCloseByFragment fragment = new PositionCloseByFragment(new InputFieldsViewModel((DxMarketApplication) app),
                new AccountModelDataHolder(app), () -> {
                    closed++;
                    return Unit.INSTANCE;
                });
        // The buy position's account and code tell the fragment which position to close by; the
        // sell is expected among its counterparts.
        Bundle args = new Bundle();
        args.putInt("account_id", buy.getAccountId());
        args.putString("code", buy.getCode());
        args.putString("instrument_symbol", "EUR/USD");
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        PositionCloseByListView list = fragment.requireView().findViewById(R.id.positions_list);
        // Up to 50 idle rounds of 100 ms, about 5 seconds, for the list to fill.
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++)
            idle();
        // Exactly one counterpart is listed: the sell position.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        fragment.requireView().findViewById(R.id.confirm_button).performClick();
        // The confirm click makes the activity show a dialog, and one idle round lets it be added.
        idle();
        DialogFragment dialog = null;
        // The last DialogFragment in the activity's fragment list is taken as the confirmation
        // dialog.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments())
            if (shown instanceof DialogFragment) dialog = (DialogFragment) shown;
        dialog.requireView().findViewById(R.id.confirm_button).performClick();
        for (int i = 0; i < 50 && closed == 0; i++)
            idle();

        assertEquals(1, closed);
        // blockingFirst waits for the first emitted list without the sell code and with the buy
        // code, failing after 5 seconds.
        positions.getWatchlists().filter(list2 -> list2.stream().noneMatch(p -> p.getCode().equals(sell.getCode()))
                && list2.stream().anyMatch(p -> p.getCode().equals(buy.getCode()))).timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * Returns the first emitted position for EUR/USD on the given side, waiting at most 5 seconds.
     */
    private static PositionData euro(PositionsRepository positions, Side side) {
        return positions.getWatchlists().concatMapIterable(list -> list)
                .filter(p -> p.getInstrument().getSymbol().equals("EUR/USD") && p.getSide() == side)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * Sleeps first so the server and client threads can post their work, then drains the main
     * looper's queue.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
