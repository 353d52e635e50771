package com.fenvetro.dxmarket.client.ui.order.editor;

import static app.core.ShellTests.find;
import static app.core.ShellTests.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.*;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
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

import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * From the trading screen: Stop picked in the editor's type selector and DAY in its
 * expiration selector, a buy stop above the market is placed and stands in the orders list as a
 * working stop order for the day.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StopOrderTest {
    /**
     * Set in the test body and closed in stop.
     */
    private StandInServer server;
    private PipestoneClientImpl client;

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void aStopOrderPickedForTheDayStandsInTheList() throws Exception {
        // Server output goes to an in-memory buffer that is never read.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The trading screen's coordinator must exist before the editor can be opened through its
        // navigation controller.
        find(fragments, WatchlistFlowCoordinator.class).getNavController().navigate(new OpenTradingScreenDirections("EUR/USD", null));
        settle(() -> find(fragments, QuoteDetailsFlowCoordinatorImpl.class) != null);
        find(fragments, QuoteDetailsFlowCoordinatorImpl.class).getNavController().navigate(new CreateOrderDirections("EUR/USD", true));
        settle(() -> find(fragments, CreateOrderFragment.class) != null
                && find(fragments, CreateOrderFragment.class).getView() != null);
        CreateOrderFragment editor = find(fragments, CreateOrderFragment.class);
        OrderEditorViewController controller = (OrderEditorViewController) editor.getDelegate();
        // Waiting for the initial market entry means the later StopOrderEntry check sees the
        // picker's change, not the editor's first setup.
        settle(() -> controller.editorState.presenter.orderType instanceof MarketOrderEntry);

        ((ViewGroup) editor.requireView().findViewById(R.id.order_type_panel)).getChildAt(0).performClick();
        // The click on the type panel's first child, just above, opens the OrderTypeSelector sheet
        // that pick waits for.
        pick(editor, "OrderTypeSelector", "Stop");
        // The price field is awaited together with the stop entry because it is filled next.
        settle(() -> controller.editorState.presenter.orderType instanceof StopOrderEntry
                && editor.requireView().findViewById(R.id.editor11_order_price) != null);
        // The expiration field opens the ExpirationSelector sheet.
        editor.requireView().findViewById(R.id.expiration).performClick();
        pick(editor, "ExpirationSelector", "DAY");
        View root = editor.requireView();
        ((FrameEditTextWithInfo) root.findViewById(R.id.editor11_order_price)).getValue().setText("5.0");
        ((FrameEditTextWithInfo) root.findViewById(R.id.editor11_order_quantity)).getValue().setText("1000");
        // Price 5.0 and quantity 1000 are typed, then readiness gates the confirm click.
        settle(() -> controller.editorState.presenter.isReady());
        root.findViewById(R.id.confirm_button).performClick();

        // There is no navigation wait here: the orders feed is keyed right after confirming and
        // polled until a response with at least one order arrives.
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        settle(() -> client.getFeed(ApiRequests.orders).currentValue() != null
                && !((OrderResponseTO) client.getFeed(ApiRequests.orders).currentValue()).orders.isEmpty());
        // The first order in the response is taken as the placed one.
        OrderTO order = ((OrderResponseTO) client.getFeed(ApiRequests.orders).currentValue()).orders.get(0);
        assertEquals(OrderTypeEnum.STOP, order.type);
        assertEquals(OrderExpirationEnum.DAY, order.expirationEnum);
    }

    /** Taps the row of the given text in the editor's selector sheet of the given tag. */
    private static void pick(CreateOrderFragment editor, String tag, String text) throws InterruptedException {
        // The sheet is a child fragment of the editor found by its tag, so it must exist before
        // its view is read.
        settle(() -> editor.getChildFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = editor.getChildFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.confirmation_list);
        // The list may still be empty when the sheet appears, so rows are awaited before scanning.
        settle(() -> list.getChildCount() > 0);
        // Only laid-out child views are scanned, and every row whose label equals the text exactly
        // is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.text_view)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
            }
        }
        // The sheet leaving the child fragment manager confirms that the pick was taken.
        settle(() -> editor.getChildFragmentManager().findFragmentByTag(tag) == null);
    }
}
