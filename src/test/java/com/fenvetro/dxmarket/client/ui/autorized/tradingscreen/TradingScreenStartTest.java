/*
 * Runs the full authorized shell against a StandInServer, then opens EUR/USD from the watchlist
 * and polls the resulting screen with settle until the expected state appears. open starts the
 * server and a logged-in PipestoneClientImpl, builds the shell, and navigates the watchlist's
 * NavController to the trading screen. The two are kept in fields so that @After can stop them.
 * The tests then reach into fragments, views and client feeds to check quotes, widgets, the
 * chart's studies, one-click orders and resting orders, and that no RxJava errors occur.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen;

import static app.core.ShellTests.find;
import static app.core.ShellTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.core.*;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingFragment;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment;
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.taldalin.dx.R;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * From the watchlist tab an instrument opens its trading screen, which shows the stand-in's quote
 * for it and the instrument's widgets; a study the stand-in offers can be added to its chart.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TradingScreenStartTest {
    /**
     * Assigned by open and released in stop, so each test must call open once.
     */
    private StandInServer server;
    private PipestoneClientImpl client;

    @After
    public void stop() {
        // Resets the global RxJava error handler that the stream-error test installs, so it cannot
        // leak into later tests.
        RxJavaPlugins.reset();
        client.stop();
        server.close();
    }

    @Test
    public void anInstrumentOpensItsTradingScreenWithBidAndAsk() throws Exception {
        View root = open("EUR/USD").getWindow().getDecorView();
        // Waits until both quotes have text; text returns an empty string while the views are
        // missing.
        settle(() -> !text(root, R.id.bid).isEmpty() && !text(root, R.id.ask).isEmpty());

        // A quote is only sound when ask is above bid, for example 1.08510 against 1.08500.
        assertTrue(Double.parseDouble(text(root, R.id.ask)) > Double.parseDouble(text(root, R.id.bid)));
    }

    @Test
    public void theLoadingOverlayLeavesOnceTheDetailsArrive() throws Exception {
        SmartphoneSideNavigationActivity activity = open("EUR/USD");
        View root = activity.getWindow().getDecorView();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Waits for the bid to arrive and for the overlay fragment to leave, both within the same
        // poll.
        settle(() -> !text(root, R.id.bid).isEmpty() && find(fragments, OverlayIndicationFragment.class) == null);

        assertEquals(null, find(fragments, OverlayIndicationFragment.class));
    }

    @Test
    public void theTradingHoursWidgetListsTheWeekAndTheDetailsWidgetTheInstrumentsFacts() throws Exception {
        FragmentManager fragments = open("EUR/USD").getSupportFragmentManager();
        // Both widgets are found before their views are read, since they attach asynchronously.
        settle(() -> find(fragments, TradingHoursWidget.class) != null && find(fragments, InstrumentDetailsWidget.class) != null);
        RecyclerView rows = find(fragments, TradingHoursWidget.class).requireView().findViewById(R.id.items);
        // Waits for the adapter, at least one item, and rows actually laid out, so that
        // getChildAt(0) below exists.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        View details = find(fragments, InstrumentDetailsWidget.class).requireView();
        settle(() -> !text(details.findViewById(R.id.currency_group), R.id.value).isEmpty());

        // Open all week, all day, as the stand-in's quotes move.
        assertEquals(1, rows.getAdapter().getItemCount());
        // One row covers the whole week, with an en dash between the start and end times.
        assertEquals("00:00–23:59", text(rows.getChildAt(0), R.id.hours_value));
        assertEquals("USD", text(details.findViewById(R.id.currency_group), R.id.value));
        assertEquals("1,000 – 10,000,000", text(details.findViewById(R.id.trade_size_group), R.id.value));
        assertEquals("2.0%", text(details.findViewById(R.id.margin_rate_group), R.id.value));
    }

    @Test
    public void theChartShowsTheStandInsCandlesFromTheStart() throws Exception {
        FragmentManager fragments = open("EUR/USD").getSupportFragmentManager();
        settle(() -> find(fragments, ChartFragment.class) != null);
        ChartView chart = find(fragments, ChartFragment.class).requireView().findViewById(R.id.chart);
        // The chart is shown only once candles have arrived, so visibility and series count are
        // awaited together.
        settle(() -> chart.getVisibility() == View.VISIBLE && chart.series.size() > 0);

        assertEquals(View.VISIBLE, chart.getVisibility());
        assertTrue(chart.series.size() > 0);
    }

    @Test
    public void aStudyFromTheServersListAddedOnTheAddScreenIsDrawnOnTheChart() throws Exception {
        SmartphoneSideNavigationActivity activity = open("EUR/USD");
        FragmentManager fragments = activity.getSupportFragmentManager();
        settle(() -> find(fragments, ChartFragment.class) != null);
        View chartScreen = find(fragments, ChartFragment.class).requireView();
        ChartView chart = chartScreen.findViewById(R.id.chart);
        // The chart is ready for studies once candles exist and the series selector holds three
        // items.
        settle(() -> chart.series.size() > 0 && ((ChartParams) chart.chartData).seriesSelector.items.size() == 3);
        // Path to the add screen: the portfolio button on the chart opens the studies list, and
        // its add button opens the pick list.
        chartScreen.findViewById(R.id.chart_portfolio_button).performClick();
        settle(() -> find(fragments, StudiesListFragment.class) != null);
        find(fragments, StudiesListFragment.class).requireView().findViewById(R.id.studies_add_button).performClick();
        settle(() -> find(fragments, StudiesListAddFragment.class) != null);
        StudiesListView offered = find(fragments, StudiesListAddFragment.class).requireView().findViewById(R.id.studies_pick_list);
        // Rows as the server offered them; the first must be SMA before it is picked.
        List<StudyItem> rows = offered.adapter.dataSet.getItems();
        assertEquals("SMA", rows.get(0).description.name);
        // Picks row 0 in the same way a tap on it would, without needing a view.
        offered.handleItemClick(null, 0);
        // back from the studies list to the chart, which takes the answer with the study
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The study appears only after returning to the chart, so the count is polled.
        settle(() -> chart.series.getStudyCount() == 1);

        assertEquals(1, chart.series.getStudyCount());
        assertEquals("SMA", chart.series.getStudy(0).getName());
    }

    @Test
    public void withOneClickOffATapOnTheBidOpensTheOrderEditor() throws Exception {
        FragmentManager fragments = open("EUR/USD").getSupportFragmentManager();
        settle(() -> find(fragments, OneClickTradingFragment.class) != null);
        View bid = find(fragments, OneClickTradingFragment.class).requireView().findViewById(R.id.bid);
        // The bid takes a click listener only once the panel is wired, so the test waits for it
        // before tapping.
        settle(bid::hasOnClickListeners);
        bid.performClick();
        QuoteDetailsFlowCoordinatorImpl details = find(fragments, QuoteDetailsFlowCoordinatorImpl.class);
        // With one-click off, the tap should move the details flow to the order-creation
        // destination.
        settle(() -> details.getNavController().getCurrentDestination().getId() == R.id.create_order);

        assertEquals(R.id.create_order, details.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void withOneClickOnATapOnTheAskBuysThePanelsQuantityAtOnce() throws Exception {
        // the shell's session is the account "demo": its settings (Menu → Settings) turn one-click on
        new AppPreferences(RuntimeEnvironment.getApplication(), "demo").oneClickTradingEnabled().set(true);
        FragmentManager fragments = open("EUR/USD").getSupportFragmentManager();
        settle(() -> find(fragments, OneClickTradingFragment.class) != null);
        OneClickTradingView panel = (OneClickTradingView) find(fragments, OneClickTradingFragment.class).requireView();
        settle(panel.ask::hasOnClickListeners);
        // 1000 is the quantity that must later show on the created position.
        panel.inputQuantity.setText("1000");
        panel.ask.performClick();
        // Setting a key on the positions feed starts it, and without a key currentValue stays
        // null.
        client.getFeed(ApiRequests.positions).setKey(new PositionsRequestTO());
        // Waits for a response that holds at least one position, which the one-click buy creates.
        settle(() -> client.getFeed(ApiRequests.positions).currentValue() != null
                && !((PositionResponseTO) client.getFeed(ApiRequests.positions).currentValue()).positions.isEmpty());

        PositionTO position = ((PositionResponseTO) client.getFeed(ApiRequests.positions).currentValue()).positions.get(0);
        assertEquals("EUR/USD", position.instrument.symbol);
        // Delta 0 requires exactly 1000 after converting the Decimal quantity.
        assertEquals(1000, Decimal.toDouble(position.quantity), 0);
        // One-click buys at once, so the editor must not be opened.
        assertNotEquals(R.id.create_order, find(fragments, QuoteDetailsFlowCoordinatorImpl.class).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void anInstrumentWithoutPositionsOrOrdersOpensWithoutStreamErrors() throws Exception {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Collects errors that RxJava routes to its global handler instead of throwing them, for
        // example from streams with no subscriber left.
        RxJavaPlugins.setErrorHandler(errors::add);
        View root = open("EUR/USD").getWindow().getDecorView();
        settle(() -> !text(root, R.id.net_pl_value).isEmpty());
        // The second's wait gives late stream failures time to reach the handler before it is
        // checked.
        Thread.sleep(1000);
        settle(() -> true);

        // List.of() equals any empty list, so this passes only when no error was caught.
        assertEquals(List.of(), errors);
    }

    @Test
    public void aWorkingOrderOnTheInstrumentShowsInTheOrdersWidget() throws Exception {
        FragmentManager fragments = open("EUR/USD").getSupportFragmentManager();
        // a limit buy at 0.5 rests, issued through the order editor as OrderEntryTest does
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        OrderEditorPresenter presenter = new OrderEditorPresenter(new OrderEntryFactory(), new OrderEditorContextTO(), "EUR/USD", strings);
        // Binds the presenter to the client's create-order editor feed, whose answers fill
        // orderType and validationDetails.
        presenter.setSession(client.getFeed(new FeedId<>(OrderEditorFeedType.INSTANCE, "oe_CREATE_ORDER")));
        presenter.changeOrderType(OrderEntryField.createType(OrderEntryTypeEnum.LIMIT));
        // The limit price and quantity can only be set once the server has switched the entry to
        // LIMIT and sent protected-order validation.
        settle(() -> presenter.orderType instanceof LimitOrderEntry
                && presenter.validationDetails.orderValidation instanceof ProtectedOrderValidationParamsTO);
        ((LimitOrderEntry) presenter.orderType).setPriceText("0.5");
        presenter.orderType.applyQuantity("1000");
        OrderEditorRequest request = new OrderEditorRequest();
        // Builds the ISSUE request from the presenter's context, template and parameters, as the
        // editor's submit does.
        request.assign(presenter.context, presenter.orderType.buildTemplate(false),
                ((EditableOrderModel) presenter.orderModel).buildParameters(), OrderEditorActionEnum.ISSUE);
        // Skips Loading and takes the first real result, waiting at most five seconds; Cancelled
        // is the result this request must return.
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, new OrderEditorStateSource(client, error -> error.message)
                .requestEditor(request).filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE)
                .timeout(5, TimeUnit.SECONDS).blockingFirst());
        settle(() -> find(fragments, NetOrdersWidget.class) != null);
        View widget = find(fragments, NetOrdersWidget.class).requireView();
        RecyclerView rows = widget.findViewById(R.id.items);
        // The widget must list exactly one order with its body visible, so count and visibility
        // are polled together.
        settle(() -> rows.getAdapter().getItemCount() == 1 && widget.findViewById(R.id.body).getVisibility() == View.VISIBLE);

        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.body).getVisibility());
    }

    /**
     * Each call starts its own server and client and leaves them in the fields for stop.
     */
    private SmartphoneSideNavigationActivity open(String symbol) throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
        // The shell takes the logged-in client; the never-completing Observable and the empty list
        // are passed as they stand.
        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        WatchlistFlowCoordinator watchlist = find(activity.getSupportFragmentManager(), WatchlistFlowCoordinator.class);
        // Opens the trading screen through the watchlist's own navigation graph, as a tap on the
        // symbol would.
        watchlist.getNavController().navigate(new OpenTradingScreenDirections(symbol, null));
        return activity;
    }

    /**
     * Returns an empty string when the view is absent or not a TextView, so settle conditions can
     * poll before the screen is built without throwing.
     */
    static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
