package com.fenvetro.dxmarket.client.ui.order.editor;

import static app.core.ShellTests.find;
import static app.core.ShellTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.core.*;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.taldalin.dx.R;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * From the trading screen: the bid opens the editor on SELL; a sell limit placed from it
 * closes the editor and stands in the orders list.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderEditorIssueTest {
    /**
     * Created per test inside openEditor; the server's log output goes to an in-memory buffer that
     * is never read.
     */
    private StandInServer server;
    private PipestoneClientImpl client;

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    /**
     * Kept from openEditor so the tests can watch the trading screen's navigation controller after
     * confirming.
     */
    private QuoteDetailsFlowCoordinatorImpl details;

    /**
     * Each settle call holds the next step until its condition is true: first the trading screen's
     * coordinator, then the editor with a view, then a market entry in the presenter.
     */
    private CreateOrderFragment openEditor() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        // The client logs in on whatever port the started server reports, so no fixed port is
        // assumed.
        client = LoopbackPeer.loggedIn(server.port());
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        FragmentManager fragments = activity.getSupportFragmentManager();
        find(fragments, WatchlistFlowCoordinator.class).getNavController().navigate(new OpenTradingScreenDirections("EUR/USD", null));
        settle(() -> find(fragments, QuoteDetailsFlowCoordinatorImpl.class) != null);
        details = find(fragments, QuoteDetailsFlowCoordinatorImpl.class);
        // The editor fragment is awaited right after this call, so the test relies on it to open
        // the editor, and the sell side checked in the first test comes from here.
        details.setDebugMode("EUR/USD", false);
        settle(() -> find(fragments, CreateOrderFragment.class) != null
                && find(fragments, CreateOrderFragment.class).getView() != null);
        CreateOrderFragment editor = find(fragments, CreateOrderFragment.class);
        OrderEditorViewController controller = (OrderEditorViewController) editor.getDelegate();
        // Returning only once the order type is a MarketOrderEntry lets callers cast it directly.
        settle(() -> controller.editorState.presenter.orderType instanceof MarketOrderEntry);
        return editor;
    }

    @Test
    public void aPlacedLimitOrderClosesTheEditorAndStandsInTheList() throws Exception {
        CreateOrderFragment editor = openEditor();
        OrderEditorViewController controller = (OrderEditorViewController) editor.getDelegate();
        // buySide false means the editor opened on SELL.
        assertEquals(false, ((MarketOrderEntry) controller.editorState.presenter.orderType).buySide);
        // The switch to LIMIT goes through the controller's event handler rather than a tap, and
        // the price field is awaited before it is filled.
        controller.handleEvent(new ChangeOrderTypeEvent(controller, OrderEntryField.createType(OrderEntryTypeEnum.LIMIT)));
        settle(() -> editor.requireView().findViewById(R.id.editor11_order_price) != null);
        View root = editor.requireView();
        ((FrameEditTextWithInfo) root.findViewById(R.id.editor11_order_price)).getValue().setText("5.0");
        ((FrameEditTextWithInfo) root.findViewById(R.id.editor11_order_quantity)).getValue().setText("1000");
        // The confirm click waits until the presenter reports ready for price 5.0 and quantity
        // 1000.
        settle(() -> controller.editorState.presenter.isReady());

        root.findViewById(R.id.confirm_button).performClick();
        // Leaving the create_order destination shows the placement went through and the editor
        // closed; the assertion below restates it.
        settle(() -> details.getNavController().getCurrentDestination().getId() != R.id.create_order);

        assertNotEquals(R.id.create_order, details.getNavController().getCurrentDestination().getId());
        // The orders feed is given a request key and then polled until it holds a value.
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        settle(() -> client.getFeed(ApiRequests.orders).currentValue() != null);
        // Exactly one order is expected, the limit just placed.
        assertEquals(1, ((OrderResponseTO) client.getFeed(ApiRequests.orders).currentValue()).orders.size());
    }

    /** Attached SL/TP: the take profit and stop loss switches attach both to a market sell, whose position carries them. */
    @Test
    public void theProtectionSwitchesAttachTakeProfitAndStopLoss() throws Exception {
        CreateOrderFragment editor = openEditor();
        OrderEditorViewController controller = (OrderEditorViewController) editor.getDelegate();
        View root = editor.requireView();
        ((FrameEditTextWithInfo) root.findViewById(R.id.editor11_order_quantity)).getValue().setText("1000");
        // Both switches are clicked before tp_price and sl_price are looked up and filled on the
        // same root.
        root.findViewById(R.id.take_profit_check).performClick();
        root.findViewById(R.id.stop_loss_check).performClick();
        ((FrameEditTextWithInfo) root.findViewById(R.id.tp_price)).getValue().setText("0.9");
        ((FrameEditTextWithInfo) root.findViewById(R.id.sl_price)).getValue().setText("1.3");
        // Take profit 0.9 and stop loss 1.3 are typed with quantity 1000; readiness gates the
        // confirm click.
        settle(() -> controller.editorState.presenter.isReady());

        root.findViewById(R.id.confirm_button).performClick();
        settle(() -> details.getNavController().getCurrentDestination().getId() != R.id.create_order);
        // The positions feed is keyed before the repository reads from it.
        client.getFeed(ApiRequests.positions).setKey(new PositionsRequestTO());
        // getWatchlists emits lists of positions; concatMapIterable flattens them and
        // blockingFirst takes the first one, failing if none arrives within 5 seconds.
        PositionData position = new PositionsRepository(client).getWatchlists().concatMapIterable(list -> list)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        // Only the first three characters are compared, so a stored 1.30000 still matches 1.3.
        assertEquals("1.3", position.getStopLoss().toString().substring(0, 3));
        assertEquals("0.9", position.getTakeProfit().toString().substring(0, 3));
    }
}
