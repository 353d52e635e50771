package com.fenvetro.dxmarket.client.ui.position.net.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.core.*;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.taldalin.dx.R;

import io.reactivex.Observable;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.Market;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetPositionDetailsViewHolderTest {

    /**
     * Builds a position on account 7 for EURUSD; only the code differs between calls.
     */
    private static PositionTO position(String code) {
        PositionTO position = new PositionTO();
        position.accountKey = new AccountKeyTO(7, "A-7");
        position.code = code;
        position.instrument = new InstrumentTO();
        position.instrument.symbol = "EURUSD";
        return position;
    }

    @Test
    public void pickingOneOfTheNetPositionsOpensThatPositionsDetails() {
        App app = AuthorizedSession.authorize(LoopbackPeer.client(), Observable.never(), new ArrayList<>());
        List<String> opened = new ArrayList<>();
        // Each notify call is recorded as code/title/message so the assertion can check all three
        // parts.
        Notifier notifier = new Notifier() {
            @Override public void notify(int code, String title, String message) { opened.add(code + "/" + title + "/" + message); }
            @Override public void clear() { }
        };
        NetPositionDetailsViewController controller = new NetPositionDetailsViewController(app,
                new NetPositionsDataHolder(app), new AccountModelDataHolder(app), notifier);
        // Inflated without a parent; the holder works on this root.
        View root = LayoutInflater.from(app).inflate(R.layout.net_position_details_layout, null);
        NetPositionDetailsViewHolder holder = new NetPositionDetailsViewHolder(app, root, controller, new DetailsActions(controller));
        AggregatedPositionTO net = new AggregatedPositionTO();
        // The net position holds two positions, P1 and P2.
        net.positions = new ListTO<>(Arrays.asList(position("P1"), position("P2")));

        // The account half of the pair is null; extractData builds what bindData draws as one row
        // per position.
        holder.bindData(holder.extractData(new AccountPositionPair<>(null, net)));
        LinearLayout rows = root.findViewById(R.id.netpos13_positions);
        // Clicks the second row, P2.
        rows.getChildAt(1).performClick();

        assertEquals(2, rows.getChildCount());
        // The click reached the notifier with account id 7, code P2 and symbol EURUSD, giving
        // 7/P2/EURUSD.
        assertEquals(Collections.singletonList("7/P2/EURUSD"), opened);
    }

    @Test
    public void aRefusedCloseKeepsTheScreenAndAnAcceptedOneLeavesIt() {
        App app = AuthorizedSession.authorize(LoopbackPeer.client(), Observable.never(), new ArrayList<>());
        int[] leaves = {0};
        // Counts clear calls, which is how the controller leaving the screen shows up in this
        // wiring.
        Notifier notifier = new Notifier() {
            @Override public void notify(int code, String title, String message) { }
            @Override public void clear() { leaves[0]++; }
        };
        NetPositionDetailsViewController controller = new NetPositionDetailsViewController(app,
                new NetPositionsDataHolder(app), new AccountModelDataHolder(app), notifier);
        ClosePositionResponseTO refused = new ClosePositionResponseTO();
        // A response that carries an ErrorTO stands for a refused close.
        refused.errorTO = new ErrorTO(ErrorTypeEnum.ERROR, "CLOSE_REJECTED", "Market is closed");

        // The refused response leaves the count at 0.
        controller.closePositionCallback.onPerformed(new ClosePositionRequestTO(), refused);
        assertEquals(0, leaves[0]);
        // A response with no error counts one leave.
        controller.closePositionCallback.onPerformed(new ClosePositionRequestTO(), new ClosePositionResponseTO());
        assertEquals(1, leaves[0]);
    }

    @Test
    public void theNetPositionsValuesDrawAndItsCloseLeavesOnTheMainThread() throws Exception {
        StandInServer server = new StandInServer(Market.load(Paths.get("../stubs/server/seed-positions.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        // finally stops the client and server even when an assertion fails.
        try {
            SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
            App app = (App) RuntimeEnvironment.getApplication();
            AccountModelDataHolder accounts = new AccountModelDataHolder(app);
            // The fragment needs current accounts, so up to 50 idle rounds wait for them to load.
            for (int i = 0; i < 50 && accounts.getAccountModel().getCurrentAccounts().isEmpty(); i++) idle();
            List<Boolean> closedOnMain = new ArrayList<>();
            // The last callback records, on each call, whether it is running on the main looper.
            NetPositionDetailsFragment fragment = new NetPositionDetailsFragment(accounts, new NetPositionsDataHolder(app),
                    (id, code, symbol) -> Unit.INSTANCE, () -> {
                        closedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
                        return Unit.INSTANCE;
                    });
            Bundle args = new Bundle();
            // Account 1001 and the code EUR/USD select the net position from the seeded positions.
            args.putInt("account_id", 1001);
            args.putString("code", "EUR/USD");
            fragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            LinearLayout values = fragment.requireView().findViewById(R.id.netpos13_details);
            // Waits until the fragment draws at least one value row.
            for (int i = 0; i < 50 && values.getChildCount() == 0; i++) idle();

            assertTrue(values.getChildCount() > 0);
            fragment.requireView().findViewById(R.id.net_position_detail_close).performClick();
            for (int i = 0; i < 50 && closedOnMain.isEmpty(); i++) idle();
            // At least one close callback ran, and none ran off the main thread.
            assertTrue(!closedOnMain.isEmpty() && !closedOnMain.contains(false));
        } finally {
            client.stop();
            server.close();
        }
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
