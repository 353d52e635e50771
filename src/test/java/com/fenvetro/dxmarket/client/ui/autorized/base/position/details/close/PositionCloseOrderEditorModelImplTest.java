/*
 * Exercises the position close editor against a StandInServer seeded with positions. One test
 * formats a hint whose marked spans become grouped numbers. The other finds the EUR/USD buy
 * position and builds PositionCloseOrderEditorModelImpl with repositories and a state source over
 * the same client. It wraps the model in PositionCloseExchangeImpl and records its states and
 * messages with TestObservers. The model is then driven through a too-large close that comes back
 * refused and a partial close, after which the position list must show the reduced size.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvetro.dxmarket.client.transport.positions.Side;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import app.core.AccountsRepository;
import app.core.ApiRequests;
import app.core.ErrorSnackbarMessage;
import app.core.LoopbackPeer;
import app.core.MarkupSpan;
import app.core.MessageData;
import app.core.OrderEditorRepository;
import app.core.OrderEditorRequester;
import app.core.OrderEditorStateSource;
import app.core.OrderEntryFactory;
import app.core.PipestoneClientImpl;
import app.core.PositionData;
import app.core.PositionSizeText;
import app.core.PositionsRepository;
import app.core.ResourcesStringProvider;
import app.core.TextMessage;
import app.core.TextViewState;
import app.core.ValueSpanFormatter;
import app.core.WatchlistContract;
import io.reactivex.observers.TestObserver;
import kotlin.Unit;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * The close screen's editor model, against the in-process stand-in with the seeded positions,
 * shows the close's margin impact in the account's currency and closes a part of a position; a size
 * above the position is refused, the close screen shows the server's message, and the position stays whole.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionCloseOrderEditorModelImplTest {

    private StandInServer server;
    private PipestoneClientImpl client;

    @After
    public void stop() {
        // Both null checks are needed because the formatting test starts neither the server nor
        // the client.
        if (client != null) client.stop();
        if (server != null) server.close();
    }

    @Test
    public void theHintFormatsEveryValueItMarks() {
        // The span from 4 to 8 covers "1000" and the span from 14 to 22 covers "10000000"; the
        // formatter groups them into 1,000 and 10,000,000 and leaves the text around them
        // unchanged.
        MessageData hint = new MessageData("Min 1000, max 10000000",
                java.util.List.of(new MarkupSpan("%pv%", 4, 8), new MarkupSpan("%pv%", 14, 22)));

        assertEquals("Min 1,000, max 10,000,000", new ValueSpanFormatter().format(hint).toString());
    }

    @Test
    public void aPartOfThePositionClosesAndMoreThanThePositionIsRefused() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed-positions.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        client.getFeed(ApiRequests.positions).setKey(new PositionsRequestTO());
        client.getFeed(ApiRequests.accounts).setKey(new AccountsRequestTO());
        PositionsRepository positions = new PositionsRepository(client);
        // Positions from each emitted list are taken one by one, and the first EUR/USD buy within
        // 5 seconds is kept.
        PositionData position = positions.getWatchlists()
                .concatMapIterable(list -> list)
                .filter(p -> p.getInstrument().getSymbol().equals("EUR/USD") && p.getSide() == Side.BUY)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        // The seeded size is 10,000, which is the base for the partial close below.
        assertEquals("10,000", PositionSizeText.INSTANCE.apply(position));

        PositionCloseOrderEditorModelImpl model = new PositionCloseOrderEditorModelImpl(position, new OrderEntryFactory(),
                new ResourcesStringProvider(RuntimeEnvironment.getApplication().getResources()), new ValueSpanFormatter(),
                new OrderEditorStateSource(client, error -> error.message),
                new OrderEditorRepository(client, positions, new AccountsRepository(client)));
        PositionCloseExchangeImpl exchange = new PositionCloseExchangeImpl(model, RuntimeEnvironment.getApplication().getResources(), () -> Unit.INSTANCE);
        // Both observers subscribe before the waits, so they keep every state and message the
        // helpers below read.
        TestObserver<WatchlistContract.State> states = exchange.getState().test();
        TestObserver<TextMessage> messages = exchange.getOrderEditorStateObservable().test();
        // Runs up to 100 rounds of draining the main looper and sleeping 50 ms, about 5 seconds in
        // all, until a Content state carries margin text.
        for (int i = 0; i < 100 && margin(states).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The margin must be a negative amount with grouping and two decimals followed by USD,
        // such as -1,234.56 USD; a failure shows the text that was found.
        assertTrue(margin(states), margin(states).matches("-[0-9,]+\\.[0-9]{2} USD"));
        // The model's own check accepts 20000, which is above the 10,000 position, so the refusal
        // awaited next comes back after refresh and not from local validation.
        assertTrue(model.isValid("20000"));
        exchange.refresh();
        for (int i = 0; i < 100 && refusal(messages) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The refusal's message is resolved against the application's resources before its text is
        // compared.
        assertEquals("The quantity to close is more than the position's 10000",
                refusal(messages).getMessage().resolve(RuntimeEnvironment.getApplication()).toString());
        // Stops recording states before the partial close.
        states.dispose();
        assertTrue(model.isValid("3000"));
        // The partial close of 3,000 is expected to end in Cancelled as its first non-Loading
        // result.
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue(model));

        // Closing 3,000 of the 10,000 leaves 7,000; the same position code must show that size
        // within 5 seconds, or blockingFirst throws and the test fails.
        positions.getWatchlists().concatMapIterable(list -> list)
                .filter(p -> p.getCode().equals(position.getCode()) && PositionSizeText.INSTANCE.apply(p).equals("7,000"))
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    private static ErrorSnackbarMessage refusal(TestObserver<TextMessage> messages) {
        // Returns the first ErrorSnackbarMessage received so far, or null while there is none,
        // which keeps the wait loop going.
        for (TextMessage message : messages.values())
            if (message instanceof ErrorSnackbarMessage) return (ErrorSnackbarMessage) message;
        return null;
    }

    /** The margin impact text of the close screen's last content. */
    private static String margin(TestObserver<WatchlistContract.State> states) {
        String text = "";
        for (WatchlistContract.State state : states.values())
            if (state instanceof WatchlistContract.State.Content) {
                text = "";
                for (kotlin.Pair<TextViewState.Label, Integer> item : ((WatchlistContract.State.Content) state).getMargin().getItems())
                    text += ((TextViewState.Label.TextLabel) item.getFirst()).getText();
            }
        return text;
    }

    private static OrderEditorRequester.EditorResult issue(PositionCloseOrderEditorModelImpl model) {
        // If no result other than Loading arrives within 5 seconds, blockingFirst throws.
        return model.getStateObservable().filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
    }
}
