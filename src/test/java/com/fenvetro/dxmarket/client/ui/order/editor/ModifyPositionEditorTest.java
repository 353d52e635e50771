/*
 * Starts a StandInServer from a positions seed, logs in a loopback PipestoneClientImpl, subscribes
 * the positions feed and waits for the GBP/USD position. It opens the authorized shell activity,
 * fills an OrderEditorState from OrderEditorModelFactory.closePosition, sets the entry type to
 * POSITION, and hosts ModifyPositionFragment in the activity. Server data arrives off the main
 * thread, so the test polls: it sleeps, idles the main looper and rechecks, up to a fixed cap.
 * After checking the details rows and the protection prices, it submits a refused stop loss and
 * then an accepted one. Each time it reads the position back from a new PositionsRepository
 * stream.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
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
import java.util.concurrent.TimeUnit;

import app.core.ApiRequests;
import app.core.App;
import app.core.LoopbackPeer;
import app.core.OrderEditorModelFactory;
import app.core.OrderEditorModelHelper;
import app.core.OrderEditorState;
import app.core.OrderEntryFactory;
import app.core.PipestoneClientImpl;
import app.core.PositionData;
import app.core.PositionsRepository;
import app.core.ResourcesStringProvider;
import io.reactivex.Observable;
import kotlin.Unit;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * Modify position in the shell against the stand-in's seeded GBP/USD position, with the
 * editor filled as PositionDetailsFlowScope.openModify fills it: the details rows show the
 * position's code and used margin in the account's currency, the protection fields its stop loss
 * and take profit; a stop loss on the wrong side of the bid is refused, and a changed stop loss,
 * applied, stands on the position.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPositionEditorTest {

    private StandInServer server;
    private PipestoneClientImpl client;

    /**
     * Runs after the test; the client is stopped first and the server closed second.
     */
    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void theDetailsRowsShowThePositionBeingModified() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed-positions.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        // Setting a request key on the positions feed is what the PositionsRepository streams
        // below read their positions from.
        client.getFeed(ApiRequests.positions).setKey(new PositionsRequestTO());
        // concatMapIterable flattens each emitted list into single positions. The first GBP/USD
        // one is taken, or a TimeoutException fails the test after 5 seconds.
        PositionData pound = new PositionsRepository(client).getWatchlists().concatMapIterable(list -> list)
                .filter(p -> p.getInstrument().getSymbol().equals("GBP/USD")).timeout(5, TimeUnit.SECONDS).blockingFirst();

        // Observable.never() gives the shell an input that never emits.
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        App app = (App) RuntimeEnvironment.getApplication();
        // Only the account key, the code and the instrument symbol are filled, all copied from the
        // server's position, so the editor refers to that position.
        PositionTO position = new PositionTO();
        position.accountKey = new AccountKeyTO(pound.getAccountId(), pound.getAccountCode());
        position.code = pound.getCode();
        position.instrument = new InstrumentTO();
        position.instrument.setSymbol("GBP/USD");
        OrderEditorState editor = new OrderEditorState(app);
        // closePosition builds the starting parameters, and the entry type is overwritten with
        // POSITION right after.
        editor.applyParams(new OrderEditorModelFactory(new OrderEditorModelHelper(new OrderEntryFactory(),
                new ResourcesStringProvider(activity.getResources()))).closePosition(position));
        OrderEntryTypeTO entryType = new OrderEntryTypeTO();
        entryType.setType(OrderEntryTypeEnum.POSITION);
        editor.setEntryType(entryType);
        ModifyPositionFragment fragment = new ModifyPositionFragment(editor, new AccountModelDataHolder(app), () -> Unit.INSTANCE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View rows = fragment.requireView().findViewById(R.id.key_values_top);
        // The loop runs at most 50 × 100 ms, about 5 seconds, and exits as soon as both the code
        // and the currency appear.
        for (int i = 0; i < 50 && !(texts(rows).contains(pound.getCode()) && texts(rows).contains("USD")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // texts puts a bar after every text and one before every group, so the pattern with the
        // code between bars matches a whole cell and not part of a longer one. The full dump is
        // the failure message.
        assertTrue(texts(rows), texts(rows).contains("|" + pound.getCode() + "|"));
        // The currency must come after a space and end a cell, as in a value like "12.34 USD|".
        assertTrue(texts(rows), texts(rows).contains(" USD|"));

        EditText stopLoss = ((FrameEditTextWithInfo) fragment.requireView().findViewById(R.id.sl_price)).getValue();
        EditText takeProfit = ((FrameEditTextWithInfo) fragment.requireView().findViewById(R.id.tp_price)).getValue();
        // A separate poll of up to about 5 seconds waits for the stop loss field to be filled with
        // the seeded value.
        for (int i = 0; i < 50 && !stopLoss.getText().toString().startsWith("1.22"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(stopLoss.getText().toString(), stopLoss.getText().toString().startsWith("1.22"));
        assertTrue(takeProfit.getText().toString(), takeProfit.getText().toString().startsWith("1.3"));

        // A long position's stop loss above the bid is refused, as a new order's: it would close it at once.
        stopLoss.setText("1.30");
        fragment.requireView().findViewById(R.id.confirm_button).performClick();
        // This is a fixed wait of about one second rather than a poll, because a refused stop loss
        // leaves no change to wait for.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fresh repository reads the current positions, and the position is found by its code;
        // its stop loss must still start with 1.22.
        PositionData kept = new PositionsRepository(client).getWatchlists().concatMapIterable(list -> list)
                .filter(p -> p.getCode().equals(pound.getCode())).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertTrue(kept.getStopLoss().toString(), kept.getStopLoss().toString().startsWith("1.22"));

        stopLoss.setText("1.21");
        fragment.requireView().findViewById(R.id.confirm_button).performClick();
        // This waits until the position shows the new stop loss. The take profit check below then
        // shows that changing one protection level left the other in place.
        PositionData moved = new PositionsRepository(client).getWatchlists().concatMapIterable(list -> list)
                .filter(p -> p.getCode().equals(pound.getCode()) && p.getStopLoss().toString().startsWith("1.21"))
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertTrue(moved.getTakeProfit().toString(), moved.getTakeProfit().toString().startsWith("1.3"));
    }

    /**
     * Flattens a view tree into text. A TextView gives its text followed by a bar, a ViewGroup
     * gives a bar followed by its children's output, and any other view gives nothing. For
     * example, a group holding TextViews "A" and "B" gives "|A|B|", and a group nested inside it
     * adds another leading bar.
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder(view instanceof ViewGroup ? "|" : "");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
