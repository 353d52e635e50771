/*
 * Tests the single order list in two ways. The first test hosts `OrderListFragment` under an
 * activity whose toolbar binding captures the presenter. It clicks each toolbar button and checks
 * the command names a recording contract receives. The second test places a buy limit order
 * through a local server before opening the shell. It then switches to the orders tab and the net
 * and single views, polling each time until the visible list of that type has rows.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net.NetOrderListFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.Decimal;
import com.google.android.material.tabs.TabLayout;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.AppPreferences2;
import app.core.LoopbackPeer;
import app.core.OrderEditorRequester;
import app.core.OrderEditorStateSource;
import app.core.PipestoneClientImpl;

import app.core.EventsScreenContract;
import app.core.OrderBatch;
import app.core.PortfolioDataSource;
import app.core.PortfolioState;
import app.core.PortfolioToolbarPresenter;
import app.core.Toolbar2;
import app.core.ToolbarBinding;
import app.core.WatchlistController;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * The order list's toolbar buttons reach the portfolio contract as view-mode and expand/collapse
 * commands; against the stand-in, the net view lists a working order's instrument, and the single
 * view lists the order again after it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderListFragmentTest {

    /**
     * Static, because Robolectric creates the `Host` activity from its class and the test has no
     * other way to reach what that activity captures. The list is never cleared, so it holds the
     * calls of every test that uses it.
     */
    static final List<String> calls = new ArrayList<>();
    /**
     * Set by the host's toolbar binding when the fragment applies its toolbar; null until the
     * fragment has been added.
     */
    static PortfolioToolbarPresenter toolbar;

    public static class Host extends LoginFlowCoordinatorTest.Host {
        @Override public ToolbarBinding getActionBarBinding() {
            return new ToolbarBinding() {
                @Override public void setupToolbar() { }
                // Keeps the presenter the fragment hands over, so the test can click its buttons
                // directly.
                @Override public void applyToolbarState(Toolbar2 state) { toolbar = (PortfolioToolbarPresenter) state; }
                @Override public void invalidateFor(Toolbar2 screen) { }
            };
        }
    }

    /**
     * Records a short name for each command it receives: "net" for `refreshViewMode`, "single" for
     * `closeViewMode`, "account", "expand" and "collapse". Its state streams never emit, so the
     * toolbar's look does not change during the clicks.
     */
    static class Contract implements EventsScreenContract {
        @Override public Observable<PortfolioToolbarPresenter.ToolbarState> getState() { return Observable.never(); }
        @Override public Observable<PortfolioState.ExpandCollapseState> getExpandCollapseState() { return Observable.never(); }
        @Override public WatchlistController getPositionsViewMode() { return null; }
        @Override public WatchlistController getOrdersViewMode() { return null; }
        @Override public void refreshViewMode() { calls.add("net"); }
        @Override public void closeViewMode() { calls.add("single"); }
        @Override public void refreshSelectedAccount() { calls.add("account"); }
        @Override public void expandCurrentSection() { calls.add("expand"); }
        @Override public void collapseCurrentSection() { calls.add("collapse"); }
        @Override public void showIdle() { }
        @Override public void showClosed() { }
    }

    @Test
    public void toolbarButtonsReachTheContract() {
        Contract contract = new Contract();
        PortfolioDataSource source = new PortfolioDataSource() {
            @Override public EventsScreenContract getPortfolioExchange() { return contract; }
            @Override public Observable<List<OrderBatch>> getPositionsState() { return Observable.just(Collections.emptyList()); }
            @Override public void onItemAdded(OrderBatch item) { }
            @Override public void onItemRemoved(OrderBatch item) { }
        };
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // `commitNow` adds the fragment synchronously, so the toolbar field has been set before
        // the clicks below.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListFragment(source)).commitNow();

        toolbar.aggregateButton.performClick();
        toolbar.singleButton.performClick();
        toolbar.collapseButton.performClick();
        toolbar.expandCollapseButton.performClick();
        toolbar.selectedAccountView.performClick();

        // The clicks, traced in order: aggregate gives "net", single gives "single",
        // collapseButton gives "collapse", expandCollapseButton gives "expand", and the selected
        // account gives "account".
        assertEquals(List.of("net", "single", "collapse", "expand", "account"), calls);
    }

    @Test
    public void theNetViewListsTheOrdersInstrumentAndTheSingleViewTheOrder() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        StandInServer server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        try {
            // A buy limit order of 1000 at 0.9 on EUR/USD, issued before the shell opens so the
            // server already has a working order.
            LimitOrderTemplateTO limit = new LimitOrderTemplateTO();
            limit.quantity = Decimal.fromDouble(1000);
            limit.price = Decimal.fromDouble(0.9);
            limit.operation = OrderOperationEnum.BUY;
            OrderEditorRequest request = new OrderEditorRequest();
            request.action = OrderEditorActionEnum.ISSUE;
            request.template = limit;
            request.parameters = new OrderEditorParametersTO();
            request.parameters.symbol = "EUR/USD";
            // Skips the `Loading` result and blocks for the first real editor result. The timeout
            // fails the test if none arrives within 5 seconds.
            new OrderEditorStateSource(client, error -> error.message).requestEditor(request)
                    .filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE)
                    .timeout(5, TimeUnit.SECONDS).blockingFirst();
            new AppPreferences2(RuntimeEnvironment.getApplication()).accountIndex().set(1001);
            SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
            activity.findViewById(R.id.portfolio).performClick();
            // Waits until the portfolio tab layout appears.
            settle(() -> activity.findViewById(R.id.tab_layout) != null);
            // MultiActionListener's kind 12 names each tab after its page.
            assertEquals(activity.getString(R.string.orders_tab), ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).getText().toString());
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
            // Waits until an order's price view is shown, meaning the orders page has rows.
            settle(() -> activity.findViewById(R.id.order_price) != null);

            activity.findViewById(R.id.aggregate_button).performClick();
            // The aggregate button switches to the net list; the test polls until its adapter
            // holds rows.
            settle(() -> rows(activity, NetOrderListFragment.class) > 0);
            assertTrue(rows(activity, NetOrderListFragment.class) > 0);
            activity.findViewById(R.id.single_button).performClick();
            settle(() -> rows(activity, OrderListFragment.class) > 0);
            assertTrue(rows(activity, OrderListFragment.class) > 0);
            assertEquals(List.of(), errors);
        } finally {
            RxJavaPlugins.reset();
            client.stop();
            server.close();
        }
    }

    /**
     * Returns 0 while no visible fragment of the given type exists, its view is missing or its
     * adapter is unset. Both list types are read through the same `order_list` id.
     */
    private static int rows(SmartphoneSideNavigationActivity activity, Class<? extends Fragment> type) {
        Fragment list = find(activity.getSupportFragmentManager(), type);
        if (list == null || list.getView() == null) return 0;
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.requireView().findViewById(R.id.order_list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Polls up to 100 rounds of about 100 ms of real sleep plus 100 ms of looper time. It always
     * ends with a full idle, so posted work has run even when the condition was met early or
     * never.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Only a visible instance matches. A hidden instance of the same type is skipped, and
            // the search still looks inside its children.
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
