/*
 * Drives the portfolio UI of a real activity shell against a StandInServer on a local port. An
 * issued OCO group and an issued single limit order are each found by view id in the order tab,
 * opened and checked on screen, and a third test checks the order details navigation graph on its
 * own. Every UI step is followed by settle, which alternates real sleeps with Robolectric
 * main-looper time, so network replies and UI work both move forward. Each test keeps the server
 * and client it starts in fields, so the @After method can stop them and reset RxJava's plugins.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco;

import static app.core.ShellTests.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OcoOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.google.android.material.tabs.TabLayout;
import com.taldalin.dx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.ApiRequests;
import app.core.AppPreferences2;
import app.core.LoopbackPeer;
import app.core.OrderEditorRequester;
import app.core.PipestoneClientImpl;
import app.core.StandInTest;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * A single order's row opens its details with the instrument's header, and its
 * modify screen, while the quotes move. For an OCO order: in the portfolio's order list the group is one row; the row opens the
 * OCO details with both orders, one card each, and its cancel takes both orders out of the list.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OcoOrderDetailsTest {
    private StandInServer server;
    /**
     * Stays null in the navigation-only test, which is why stop returns early on it.
     */
    private PipestoneClientImpl client;

    @After
    public void stop() {
        // This reset runs before the early return, so the error handler that the single-order test
        // installs never carries over to the next test.
        RxJavaPlugins.reset();
        if (client == null) return;
        client.stop();
        server.close();
    }

    @Test
    public void theGroupOpensTheOcoDetailsWithBothOrdersAndItsCancelRemovesBoth() throws Exception {
        // A server is seeded from the shared market file, and its log goes to a discarded
        // in-memory stream.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        // The group is issued before the shell is built, so the order list can already hold it
        // when the portfolio opens.
        issueOco();
        // the account the login selects (its id), which the portfolio lists show
        new AppPreferences2(RuntimeEnvironment.getApplication()).accountIndex().set(1001);
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        activity.findViewById(R.id.portfolio).performClick();
        // The tab layout exists only after the portfolio screen settles, so the test waits for it
        // before using it.
        settle(() -> activity.findViewById(R.id.tab_layout) != null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Index 1 selects the second tab, where the test expects the order rows.
        tabs.getTabAt(1).select();
        settle(() -> activity.findViewById(R.id.oco_order_11) != null);

        // The id marks a view inside the group's row; the walk up the parents finds the nearest
        // clickable ancestor, which is the view that handles the row's click.
        View row = activity.findViewById(R.id.oco_order_11);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // Waits until the OCO fragment exists with its view and its second card shows "Limit",
        // which means both cards have been bound.
        settle(() -> details(activity) != null && texts(details(activity).requireView().findViewById(R.id.oco_order_2)).contains("Limit"));

        View screen = details(activity).requireView();
        // The cards follow the order in issueOco: the stop, added first, is expected in the first
        // card, and the 0.9 limit in the second.
        assertTrue(texts(screen.findViewById(R.id.oco_order_1)).contains("Stop"));
        assertTrue(texts(screen.findViewById(R.id.oco_order_2)).contains("0.9"));
        // the group's content: each order's id and status, the expiration and the order's card
        assertEquals("GTC", ((TextView) screen.findViewById(R.id.expiration_value)).getText().toString());
        String firstId = texts(screen.findViewById(R.id.first_leg_order_id));
        String secondId = texts(screen.findViewById(R.id.second_leg_order_id));
        // The failure message joins both ids; each must start with "ID " and the two must differ,
        // so one order's id shown twice fails.
        assertTrue(firstId + secondId, firstId.startsWith("ID ") && secondId.startsWith("ID ") && !firstId.equals(secondId));
        assertEquals("WORKING", ((TextView) screen.findViewById(R.id.second_leg)).getText().toString());
        assertTrue(texts(screen.findViewById(R.id.card_container)), texts(screen.findViewById(R.id.card_container)).contains("OCO"));
        // The wait below checks the cancel on the orders feed itself, not on the screen.
        screen.findViewById(R.id.cancel_order_btn).performClick();
        settle(() -> client.getFeed(ApiRequests.orders).currentValue() != null
                && ((OrderResponseTO) client.getFeed(ApiRequests.orders).currentValue()).orders.isEmpty());
        // settle gives up silently after its 100 rounds, so this assertion is what fails if the
        // orders never empty.
        assertEquals(0, ((OrderResponseTO) client.getFeed(ApiRequests.orders).currentValue()).orders.size());
    }

    @Test
    public void aSingleOrderOpensItsDetailsWithItsInstrumentsHeaderThenItsModifyScreen() throws Exception {
        // Any error that reaches RxJava's global handler while the quotes move is collected here
        // instead of being thrown, and the last line of the test requires the list to stay empty.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        LimitOrderTemplateTO limit = new LimitOrderTemplateTO();
        limit.quantity = Decimal.fromDouble(1000);
        limit.price = Decimal.fromDouble(0.9);
        limit.operation = OrderOperationEnum.BUY;
        // A buy limit for 1,000 at 0.9 is issued on its own, not in a group.
        issue(limit);
        new AppPreferences2(RuntimeEnvironment.getApplication()).accountIndex().set(1001);
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        activity.findViewById(R.id.portfolio).performClick();
        settle(() -> activity.findViewById(R.id.tab_layout) != null);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The test waits for order_price as the sign that a single order's row has been bound.
        settle(() -> activity.findViewById(R.id.order_price) != null);

        View row = activity.findViewById(R.id.order_price);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // Waits until the single-order details view shows the EUR/USD instrument name.
        settle(() -> single(activity) != null && texts(single(activity).requireView().findViewById(R.id.instrument_name)).contains("EUR/USD"));

        assertTrue(texts(single(activity).requireView().findViewById(R.id.instrument_name)).contains("EUR/USD"));
        // the quotes move while the details and then the modify screen are open
        Thread.sleep(1000);
        settle(() -> true);
        single(activity).requireView().findViewById(R.id.modify_order_btn).performClick();
        settle(() -> find(activity.getSupportFragmentManager(), EditOrderFragment.class) != null);
        // The same pause runs with the modify screen open, so quote updates reach it as well
        // before the errors are checked.
        Thread.sleep(1000);
        settle(() -> true);
        // Comparing with an empty list makes a failure print every error that was collected.
        assertEquals(List.of(), errors);
    }

    /** The single or OCO details replace the flow's loading screen, so back from them leaves the flow. */
    @Test
    public void theDetailsReplaceTheFlowsLoadingScreenSoBackLeavesTheFlow() {
        // Each pair holds an action of the order details flow graph and the destination it must
        // land on.
        int[][] actions = {{R.id.open_single_order_details, R.id.single_order_details}, {R.id.open_oco_order_details, R.id.oco_order_details}};
        for (int[] action : actions) {
            // Each pair gets a fresh controller, so the first navigation's back stack cannot
            // affect the second.
            NavController controller = new NavController(RuntimeEnvironment.getApplication());
            // The "fragment" navigator returns the destination it is asked for, so the controller
            // puts every navigation on its back stack, and every pop succeeds; no fragment is ever
            // created.
            controller.getNavigatorProvider().addNavigator("fragment", new Navigator<NavDestination>() {
                @Override public NavDestination createDestination() { return new NavDestination("fragment"); }
                @Override public NavDestination navigate(NavDestination destination, Bundle args, NavOptions options, Navigator.Extras extras) { return destination; }
                @Override public boolean popBackStack() { return true; }
            });
            // Setting the graph puts its start destination on the stack, and the action must then
            // replace it.
            controller.setGraph(R.navigation.order_details_flow);
            controller.navigate(action[0]);
            assertEquals(action[1], controller.getCurrentDestination().getId());
            // No previous entry means the start destination was popped, so back from the details
            // leaves the flow.
            assertNull(controller.getPreviousBackStackEntry());
        }
    }

    /** A buy stop at 1.2 and a buy limit at 0.9, 1,000 EUR/USD, issued as one OCO order. */
    private void issueOco() {
        // Both orders share the group's quantity of 1,000 through the same Decimal object.
        OcoOrderTemplateTO oco = new OcoOrderTemplateTO();
        oco.quantity = Decimal.fromDouble(1000);
        oco.orders = new ListTO<>();
        StopOrderTemplateTO stop = new StopOrderTemplateTO();
        stop.quantity = oco.quantity;
        stop.price = Decimal.fromDouble(1.2);
        stop.operation = OrderOperationEnum.BUY;
        LimitOrderTemplateTO limit = new LimitOrderTemplateTO();
        limit.quantity = oco.quantity;
        limit.price = Decimal.fromDouble(0.9);
        limit.operation = OrderOperationEnum.BUY;
        oco.orders.add(stop);
        oco.orders.add(limit);
        issue(oco);
    }

    private void issue(OrderTemplateTO template) {
        // StandInTest.issue returns the editor's result, which the test expects to be Cancelled;
        // the orders feed's key is then set to a fresh request, and the later waits on that feed's
        // current value rely on it.
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, StandInTest.issue(client, template));
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
    }

    private static SingleOrderDetailsFragment single(SmartphoneSideNavigationActivity activity) {
        SingleOrderDetailsFragment fragment = find(activity.getSupportFragmentManager(), SingleOrderDetailsFragment.class);
        // Returns null until the fragment both exists and has a view, so settle conditions can
        // call requireView on any non-null result without a throw.
        return fragment == null || fragment.getView() == null ? null : fragment;
    }

    private static OcoOrderDetailsFragment details(SmartphoneSideNavigationActivity activity) {
        // Follows the same rule for the OCO details fragment.
        OcoOrderDetailsFragment fragment = find(activity.getSupportFragmentManager(), OcoOrderDetailsFragment.class);
        return fragment == null || fragment.getView() == null ? null : fragment;
    }

    /** Every text shown in the view's tree, one after another. */
    private static String texts(View view) {
        // A TextView adds its text plus a space, so neighbouring texts stay apart; a null view,
        // such as one findViewById did not find, matches neither branch and yields an empty
        // string, so contains checks fail rather than throw.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds, each sleeping 100 ms of real time and then advancing the main
        // looper by 100 ms, about 10 seconds in all; the loop stops as soon as done holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle runs whatever is due even when done held at once; running out of rounds is
        // not an error here, and the caller's next assertion decides.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
