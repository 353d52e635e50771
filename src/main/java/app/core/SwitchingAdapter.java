/*
 * Bundles many small callback bodies into one class: each constructor stores a captured object in
 * target and a numeric kind. Every interface method reads target, and apply, setChecked and
 * execute also switch on kind to pick a body. apply maps an incoming value to a result: financing
 * rows, instrument details, order list rows, navigation commands, start or onboarding
 * destinations, login outcomes, an HTTP upload response, or event metadata read from a cursor. The
 * other methods update an order side, run store work, emit events, fetch push registration data or
 * hand back a stored value, each casting target to the type it expects, so an instance must come
 * from the matching constructor.
 */
package app.core;

import kotlin.Unit;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidgetExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;
import com.fenvetro.dxmarket.client.ui.generic.ConnectionIndicator;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog;
import com.fenvetro.dxmarket.client.ui.login.onboarding.passcode.SetupPasscodeDialog;
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.FlexibleDividerDecoration;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.MaybeEmitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.sequences.SequencesKt;
import io.reactivex.MaybeOnSubscribe;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;
import kotlin.ResultKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

// Shared implementation of many small callbacks: kind selects the behaviour, target holds the captured object.
public final class SwitchingAdapter implements Function, ObservableOnSubscribe, TabLayoutMediator.TabConfigurationStrategy, Filter, OrderEntryView.Listener, FlexibleDividerDecoration.DrawableProvider, SynchronizationGuard.CriticalSection, MaybeOnSubscribe, ValueProvider, Deferred.DeferredHandler {
    /**
     * Selects which callback body runs and is set once by the constructor; apply, setChecked and
     * execute switch on it, while every other interface method ignores it and relies only on the
     * type of target.
     */
    public final int kind;
    /**
     * The captured object the selected body works on; its runtime type is fixed by the constructor
     * that was called, and each method casts it without checking kind first.
     */
    public final Object target;

    /**
     * Kind 9: apply turns an added symbol into an event message built from this fragment's
     * strings.
     */
    public SwitchingAdapter(AddInstrumentFragment addInstrumentFragment) {
        kind = 9;
        this.target = addInstrumentFragment;
    }

    /**
     * Kind 10: get hands back this indicator's subscription field.
     */
    public SwitchingAdapter(ConnectionIndicator connectionIndicator) {
        kind = 10;
        this.target = connectionIndicator;
    }

    public SwitchingAdapter(Drawable drawable) {
        kind = 16;
        this.target = drawable;
    }

    /**
     * Kind 12: apply pairs this controller with each login state it receives, producing the pair
     * that kind 13 reads.
     */
    public SwitchingAdapter(LoginController loginController) {
        kind = 12;
        this.target = loginController;
    }

    /**
     * Kind 13: apply turns a (controller, state) pair into a success or failure action result.
     */
    public SwitchingAdapter(LoginModel2Impl loginModel2Impl) {
        kind = 13;
        this.target = loginModel2Impl;
    }

    /**
     * Kind 19: subscribe(MaybeEmitter) fetches the push token and installation id and emits them
     * as one registration.
     */
    public SwitchingAdapter(MaybeFactory maybeFactory) {
        kind = 19;
        this.target = maybeFactory;
    }

    /**
     * Kind 28: apply reads cursor rows into this map, which afterwards holds the metadata sets
     * grouped by context id.
     */
    public SwitchingAdapter(Map map) {
        kind = 28;
        this.target = map;
    }

    /**
     * Kind 2: apply builds the list item for one aggregated order, pairing linked orders into
     * shared rows.
     */
    public SwitchingAdapter(NetOrdersWidget netOrdersWidget) {
        kind = 2;
        this.target = netOrdersWidget;
    }

    /**
     * Kind 3: apply picks this exchange's instrument position out of a list of positions.
     */
    public SwitchingAdapter(NetPositionsWidgetExchangeImpl netPositionsWidgetExchangeImpl) {
        kind = 3;
        this.target = netPositionsWidgetExchangeImpl;
    }

    /**
     * Kind 14: apply maps each onboarding step to a navigation command or a dialog.
     */
    public SwitchingAdapter(OnboardingNavigation onboardingFlowCoordinator) {
        kind = 14;
        this.target = onboardingFlowCoordinator;
    }

    /**
     * Kind 15: apply maps a scope result to the next onboarding step.
     */
    public SwitchingAdapter(SignUpRule onboardingPresenter) {
        kind = 15;
        this.target = onboardingPresenter;
    }

    public SwitchingAdapter(SQLiteDatabase database) {
        kind = 27;
        this.target = database;
    }

    /**
     * Kind 20: onFetchFailed reports errors to this listener.
     */
    public SwitchingAdapter(Subscription.Listener listener) {
        kind = 20;
        this.target = listener;
    }

    /**
     * Kind 7: test publishes each error it sees on this facade's update subject.
     */
    public SwitchingAdapter(WatchlistFacade watchlistFacade) {
        kind = 7;
        this.target = watchlistFacade;
    }

    /**
     * Kind 24: execute flushes this cache store and returns the flush result.
     */
    public SwitchingAdapter(CacheStore cacheStore) {
        kind = 24;
        this.target = cacheStore;
    }

    /**
     * Kind 29: handle stores the provided value into this holder's reference.
     */
    public SwitchingAdapter(DeferredHolder deferredHolder) {
        kind = 29;
        this.target = deferredHolder;
    }

    /**
     * Kind 22: execute runs this store's cleanUp and returns its result.
     */
    public SwitchingAdapter(EventStore eventCleaner) {
        kind = 22;
        this.target = eventCleaner;
    }

    public SwitchingAdapter(ChartView.GestureHandler chartGestureHandler) {
        kind = 26;
        this.target = chartGestureHandler;
    }

    /**
     * Kind 11: apply chooses the app's start destination from a scope result.
     */
    public SwitchingAdapter(StartDestinationResolver startDestinationResolver) {
        kind = 11;
        this.target = startDestinationResolver;
    }

    /**
     * Kind 17: setChecked switches the buy side on this controller's model, tolerating a missing
     * model.
     */
    public SwitchingAdapter(CompositeListener orderSideController) {
        kind = 17;
        this.target = orderSideController;
    }

    /**
     * Kind 23: execute clears the scheduler's event store.
     */
    public SwitchingAdapter(UploadScheduler uploadScheduler) {
        kind = 23;
        this.target = uploadScheduler;
    }

    /**
     * Kind 21: apply sends one upload request over HTTP and returns the response.
     */
    public SwitchingAdapter(TransportBackend transportBackend) {
        kind = 21;
        this.target = transportBackend;
    }

    /**
     * Kind 25: execute reschedules every active transport context.
     */
    public SwitchingAdapter(ContextScheduler contextScheduler) {
        kind = 25;
        this.target = contextScheduler;
    }

    /**
     * Kind 4: subscribe(ObservableEmitter) hands each subscriber's emitter to this model.
     */
    public SwitchingAdapter(OneClickOrderTradingModel oneClickOrderTradingModel) {
        kind = 4;
        this.target = oneClickOrderTradingModel;
    }

    /**
     * Kind 18: setChecked switches the buy side on this editor's model, which must be present.
     */
    public SwitchingAdapter(BaseOrderEditor orderSideFormController) {
        kind = 18;
        this.target = orderSideFormController;
    }

    /**
     * Kind 0: apply builds financing rows from instrument details.
     */
    public SwitchingAdapter(FinancingWidgetExchangeImpl financingWidgetExchangeImpl) {
        kind = 0;
        this.target = financingWidgetExchangeImpl;
    }

    /**
     * Kind 1: apply builds an instrument details state chosen by the selected account's cash type.
     */
    public SwitchingAdapter(InstrumentDetailsExchangeImpl instrumentDetailsExchangeImpl) {
        kind = 1;
        this.target = instrumentDetailsExchangeImpl;
    }

    /**
     * Kind 5: apply maps watchlist edit states to navigation commands.
     */
    public SwitchingAdapter(WatchlistFlowCoordinator watchlistFlowCoordinator) {
        kind = 5;
        this.target = watchlistFlowCoordinator;
    }

    /**
     * Kind 6: onConfigureTab sets the titles of this fragment's two tabs.
     */
    public SwitchingAdapter(AllWatchlistsViewPagerFragment allWatchlistsViewPagerFragment) {
        kind = 6;
        this.target = allWatchlistsViewPagerFragment;
    }

    /**
     * Kind 8: apply pairs this screen data with each list it receives.
     */
    public SwitchingAdapter(WatchlistScreenData watchlistScreenData) {
        kind = 8;
        this.target = watchlistScreenData;
    }

    /**
     * Maps obj according to kind; each case casts target and obj to the types its constructor and
     * caller supply, so a mismatched caller gets a ClassCastException that leaves through the
     * catch below.
     */
    @Override
    public final Object apply(Object obj) {
        // Catching Throwable here lets the IO calls in case 21 throw checked exceptions from a
        // method whose signature declares none; rethrow passes every throwable on unchanged rather
        // than wrapping it.
        try {
            switch (this.kind) {
                // Turns the instrument's daily financing entries into one aggregated row per day
                // range for the short/long state.
                case 0: {
                    FinancingWidgetExchangeImpl exchange = (FinancingWidgetExchangeImpl) this.target;
                    SymbolDetailsResultData result = (SymbolDetailsResultData) obj;
                    Objects.requireNonNull(exchange);
                    List financing = result.getInstrumentDetails().getFinancing();
                    ShortLongSource.State state;
                    // No financing data gives a state holding the shared empty list rather than
                    // running the grouping on nothing.
                    if (financing.isEmpty()) {
                        EmptyList empty = EmptyList.INSTANCE;
                        state = new ShortLongSource.State(empty);
                    } else {
                        Locale locale = Locale.FRANCE;
                        Intrinsics.checkNotNullExpressionValue(locale, "FRANCE");
                        // Groups daily entries into day ranges; the result is iterated as a
                        // LinkedHashMap below, so rows follow the grouping's insertion order.
                        Map groups = PriceFormatterKt.groupByDayRanges(financing, locale);
                        ArrayList<AggregatedFinancingItem> rows = new ArrayList<>();
                        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) groups).entrySet()) {
                            DayRange key = (DayRange) entry.getKey();
                            // Each range takes its long rate, short rate and mode from the first
                            // day in its group only; later days in the same range are not read,
                            // and get(0) needs every group list to be non-empty.
                            Amount longRate = ((DayFinancingData) ((List) entry.getValue()).get(0)).getLongValue();
                            Amount shortRate = ((DayFinancingData) ((List) entry.getValue()).get(0)).getShortValue();
                            FinancingMode mode = ((DayFinancingData) ((List) entry.getValue()).get(0)).getFinancingMode();
                            rows.add(new AggregatedFinancingItem(key, shortRate, longRate, mode));
                        }
                        state = new ShortLongSource.State(rows);
                    }
                    return state;
                }
                case 1: {
                    InstrumentDetailsExchangeImpl exchange = (InstrumentDetailsExchangeImpl) this.target;
                    SymbolDetailsResultData result = (SymbolDetailsResultData) obj;
                    Intrinsics.checkNotNullParameter(exchange, "this$0");
                    Intrinsics.checkNotNullParameter(result, "it");
                    InstrumentDetails details = result.getInstrumentDetails();
                    // The selected account's cash type, not the instrument, decides which state is
                    // built.
                    CashType type = exchange.getSelectedAccountModel().getCashType();
                    Intrinsics.checkNotNullParameter(details, "<this>");
                    Intrinsics.checkNotNullParameter(type, "cashType");
                    InstrumentDetailsState info;
                    // CASH accounts get a state without margin rates; every other cash type gets
                    // the margin state, which also carries the instrument's margin rates as
                    // leverages.
                    switch (type) {
                        case CASH: {
                            String symbol = details.getSymbol();
                            String typeText = details.getType();
                            String description = details.getDescription();
                            String subType = details.getSubType();
                            String currency = details.getCurrency();
                            Amount lotSize = details.getLotSize();
                            Amount precision = details.getPrecision();
                            Amount minAmount = details.getMinTradeSize();
                            Amount maxAmount = details.getMaxTradeSize();
                            Amount amountStep = details.getMinIncrement();
                            List<DayTradingHoursData> sessions = details.getTradingHours();
                            List<DayFinancingData> financing = details.getFinancing();
                            // Constructor argument order differs from the getter order above:
                            // description comes before type, and precision follows the amount
                            // step, so both states must be kept in line with their constructors
                            // when fields change.
                            info = new CashInstrumentDetailsState(symbol, description, typeText, subType, currency, lotSize, minAmount, maxAmount, amountStep, precision, sessions, financing);
                            break;
                        }
                        default: {
                            String symbol = details.getSymbol();
                            String typeText = details.getType();
                            String description = details.getDescription();
                            String subType = details.getSubType();
                            String currency = details.getCurrency();
                            Amount lotSize = details.getLotSize();
                            Amount precision = details.getPrecision();
                            Amount minAmount = details.getMinTradeSize();
                            Amount maxAmount = details.getMaxTradeSize();
                            Amount amountStep = details.getMinIncrement();
                            List<MarginRate> leverages = details.getMarginRates();
                            List<DayTradingHoursData> sessions = details.getTradingHours();
                            List<DayFinancingData> financing = details.getFinancing();
                            info = new MarginInstrumentDetailsState(symbol, description, typeText, subType, currency, lotSize, minAmount, maxAmount, amountStep, precision, sessions, financing, leverages);
                            break;
                        }
                    }
                    return info;
                }
                // Builds one list item for an aggregated order: its symbol, the raw order count,
                // its side code and rows in which linked orders of one group share a single row.
                case 2: {
                    NetOrdersWidget widget = (NetOrdersWidget) this.target;
                    Pair pair = (Pair) obj;
                    Intrinsics.checkNotNullParameter(widget, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "$dstr$order$currencyCode");
                    AggregatedOrder order = (AggregatedOrder) pair.getFirst();
                    String currencyCode = (String) pair.getSecond();
                    String symbol = order.getSymbol();
                    // The count is the number of raw orders, taken before pairing, so two linked
                    // orders show a count of 2 but only one row.
                    String count = String.valueOf(order.getOrders().size());
                    String side = order.getCode();
                    Iterable orders = order.getOrders();
                    // Presizes the row list to the order count when the orders form a collection,
                    // otherwise to 10.
                    int capacity = CollectionsKt.collectionSizeOrDefault(orders, 10);
                    ArrayList rows = new ArrayList<>(capacity);
                    // Each order becomes a row: with a partner in its group it becomes an OCO row
                    // holding both, otherwise a single row keyed by its own id.
                    for (OrderData entry : (Iterable<OrderData>) orders) {
                        Iterable candidates = order.getOrders();
                        OrderListItemContent data = widget.toOrderState(entry, currencyCode);
                        Iterator iterator = candidates.iterator();
                        Object found;
                        OrderData candidate;
                        // Finds another order of the same non-empty group.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            candidate = (OrderData) found;
                        } while (!(candidate.getOrderGroupId().length() > 0 && Intrinsics.areEqual(candidate.getOrderGroupId(), entry.getOrderGroupId()) && !Intrinsics.areEqual(candidate.getOrderId(), entry.getOrderId())));
                        OrderData linked = (OrderData) found;
                        OrderBatch row;
                        // Running out of candidates leaves found null, which means no partner and
                        // falls through to a single row.
                        if (linked == null) {
                            row = null;
                        } else {
                            // A linked row's key is the smaller id of the pair, so orders A and
                            // B of one group both yield the same key.
                            String key = ComparisonsKt.minOf(linked.getOrderId(), entry.getOrderId());
                            // Ids are compared as strings here, so for ids "10" and "9" the shared
                            // key is "10", not "9".
                            OrderListItemContent linkedData = widget.toOrderState(linked, currencyCode);
                            row = new OrderBatch.OcoBatch(key, data, linkedData);
                        }
                        if (row == null) {
                            String id = entry.getOrderId();
                            row = new OrderBatch.SingleBatch(id, data);
                        }
                        rows.add(row);
                    }
                    // Rows are de-duplicated by key, keeping the first occurrence in order, so a
                    // pair's second row is dropped.
                    HashSet keys = new HashSet<>();
                    ArrayList distinctRows = new ArrayList<>();
                    // Example: orders 7 and 5 of one group both give key 5, so only the row built
                    // for order 7, which comes first, survives, holding 7's data before 5's; a
                    // lone order 9 keeps its own key 9.
                    for (Object item : rows) {
                        if (keys.add(((OrderBatch) item).getId())) {
                            distinctRows.add(item);
                        }
                    }
                    return new NetOrderListItemState(false, symbol, count, side, distinctRows);
                }
                // Picks the position whose symbol equals the exchange's instrument symbol; the
                // first match wins, and no match gives the shared NO_DATA value instead of null.
                case 3: {
                    NetPositionsWidgetExchangeImpl exchange = (NetPositionsWidgetExchangeImpl) this.target;
                    List positions = (List) obj;
                    Objects.requireNonNull(exchange);
                    Object match = null;
                    Iterator iterator = positions.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (Intrinsics.areEqual(((AggregatedPositionData) next).getSymbol(), exchange.getInstrumentSymbol())) {
                            match = next;
                            break;
                        }
                    }
                    AggregatedPositionData position = (AggregatedPositionData) match;
                    return position == null ? AggregatedPositionData.Companion.getNO_DATA() : position;
                }
                // Turns a watchlist edit state into a navigation command; a state of any other
                // type throws NoWhenBranchMatchedException.
                case 5: {
                    Fragment coordinator = (WatchlistFlowCoordinator) this.target;
                    WatchlistEditContract.WatchlistEditState state = (WatchlistEditContract.WatchlistEditState) obj;
                    Intrinsics.checkNotNullParameter(coordinator, "this$0");
                    Intrinsics.checkNotNullParameter(state, "it");
                    NavigationDirection command;
                    if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.OpenWatchlist.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_watchlist);
                        command = DxExtensionsKt.getDx(directions);
                    } else if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.AddInstrument.INSTANCE)) {
                        command = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_add_instrument));
                    } else if (state instanceof WatchlistEditContract.WatchlistEditState.EditWatchlist) {
                        EditMode mode = ((WatchlistEditContract.WatchlistEditState.EditWatchlist) state).mode;
                        command = DxExtensionsKt.getDx(new OpenEditWatchlistFlowDirections(mode, null));
                    } else if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.AccountDetails.INSTANCE)) {
                        command = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_account_details));
                    } else if (Intrinsics.areEqual(state, WatchlistEditContract.WatchlistEditState.AllWatchlists.INSTANCE)) {
                        // Opening all watchlists tries a shared-element transition from the select
                        // button; with no view yet or no button found it falls back to plain
                        // navigation to the same destination.
                        View view = coordinator.getView();
                        CardView selectButton;
                        if (view == null) {
                            selectButton = null;
                        } else {
                            selectButton = (CardView) view.findViewById(com.taldalin.dx.R.id.watchlist_select_button);
                        }
                        if (!(selectButton instanceof CardView)) {
                            selectButton = null;
                        }
                        NavigationDirection sharedTransition;
                        if (selectButton == null) {
                            sharedTransition = null;
                        } else {
                            Pair[] pairs = new Pair[1];
                            // The button is paired with the transition name string and passed as
                            // navigator extras alongside the directions.
                            String transitionName = coordinator.getString(com.taldalin.dx.R.string.watchlist_fragment_transition_name);
                            pairs[0] = new Pair<>(selectButton, transitionName);
                            FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pairs);
                            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_all_watchlists);
                            sharedTransition = new NavigationDirection.DXDirection(directions, extras);
                        }
                        command = sharedTransition == null
                                ? DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_all_watchlists))
                                : sharedTransition;
                    } else if (state instanceof WatchlistEditContract.WatchlistEditState.OpenInstrument) {
                        String symbol = ((WatchlistEditContract.WatchlistEditState.OpenInstrument) state).symbol;
                        command = DxExtensionsKt.getDx(new OpenTradingScreenDirections(symbol, null));
                    } else {
                        if (!(state instanceof WatchlistEditContract.WatchlistEditState.SelectWatchlist)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // SelectWatchlist carries the chosen watchlist id into the account
                        // balances directions.
                        int watchlistId = ((WatchlistEditContract.WatchlistEditState.SelectWatchlist) state).watchlistId;
                        command = DxExtensionsKt.getDx(new OpenAccountBalancesDirections(watchlistId, null));
                    }
                    return command;
                }
                // Pairs the captured screen data with each incoming list so the next step receives
                // both together.
                case 8: {
                    WatchlistScreenData screenData = (WatchlistScreenData) this.target;
                    List list = (List) obj;
                    Intrinsics.checkNotNullParameter(screenData, "$watchlistScreenData");
                    Intrinsics.checkNotNullParameter(list, "it");
                    return new Pair<>(screenData, list);
                }
                // Builds a title and a message for an added symbol; the message string is
                // formatted with the symbol as its argument.
                case 9: {
                    Fragment fragment = (AddInstrumentFragment) this.target;
                    String symbol = (String) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(symbol, "symbol");
                    // requireActivity throws if the fragment is not attached to an activity, so
                    // this body only succeeds while it is attached.
                    String title = fragment.requireActivity().getString(com.taldalin.dx.R.string.instrument_add_event_title);
                    DisplayValue.TextValue titleText = new DisplayValue.TextValue(title);
                    String message = fragment.requireActivity()
                            .getString(com.taldalin.dx.R.string.instrument_add_event_message, symbol);
                    DisplayValue.TextValue messageText = new DisplayValue.TextValue(message);
                    return new EventMessage(titleText, messageText);
                }
                // Chooses the start screen from the scope result: pending indication or passcode
                // leads to onboarding, completion to sign-up or main, skipping to main, and any
                // other result type throws.
                case 11: {
                    StartDestinationResolver resolver = (StartDestinationResolver) this.target;
                    ScopeHolder.Result result = (ScopeHolder.Result) obj;
                    Objects.requireNonNull(resolver);
                    StartDestination.Target destination;
                    if (result instanceof ScopeHolder.Result.IndicationPending || result instanceof ScopeHolder.Result.PasscodePending) {
                        destination = StartDestination.Target.Onboarding.INSTANCE;
                    } else if (result instanceof ScopeHolder.Result.Completed) {
                        // Sign-up is chosen only when the feature is enabled and the user is not
                        // registered; enabled and unregistered gives SignUp, enabled and
                        // registered gives Main, disabled always gives Main.
                        destination = resolver.signUpFeature.isEnabled() && !resolver.session.getUserData().isRegistered()
                                ? StartDestination.Target.SignUp.INSTANCE
                                : StartDestination.Target.Main.INSTANCE;
                    } else {
                        if (!(result instanceof ScopeHolder.Result.Skipped)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        destination = StartDestination.Target.Main.INSTANCE;
                    }
                    return destination;
                }
                // Pairs the captured controller with each login state, the pair shape that the
                // kind 13 body reads.
                case 12: {
                    LoginController client = (LoginController) this.target;
                    LoginController.LoginState state = (LoginController.LoginState) obj;
                    Intrinsics.checkNotNullParameter(client, "$client");
                    Intrinsics.checkNotNullParameter(state, "it");
                    return new Pair<>(client, state);
                }
                // Authorized succeeds carrying the whole pair, Failed and Invalid fail with their
                // own error, and Idle fails with an IllegalStateException.
                case 13: {
                    LoginModel2Impl model = (LoginModel2Impl) this.target;
                    Pair pair = (Pair) obj;
                    Objects.requireNonNull(model);
                    LoginController.LoginState state = (LoginController.LoginState) pair.getSecond();
                    ActionResult result;
                    if (state instanceof LoginController.LoginState.Authorized) {
                        result = new ActionResult.Success<>(pair);
                    } else if (state instanceof LoginController.LoginState.Failed) {
                        result = new ActionResult.Failure(((LoginController.LoginState.Failed) state).getError());
                    } else if (state instanceof LoginController.LoginState.Invalid) {
                        result = new ActionResult.Failure(((LoginController.LoginState.Invalid) state).getError());
                    } else {
                        // Idle is the last accepted state; any other state type throws
                        // NoWhenBranchMatchedException.
                        if (!Intrinsics.areEqual(state, LoginController.LoginState.Idle.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        result = new ActionResult.Failure(new IllegalStateException("Should not validate NotAuthorized state"));
                    }
                    return result;
                }
                // Maps an onboarding step to a navigation command or to a dialog shown under a
                // fixed tag; an unknown step throws NoWhenBranchMatchedException.
                case 14: {
                    OnboardingNavigation coordinator = (OnboardingNavigation) this.target;
                    OnboardingContract.Step step = (OnboardingContract.Step) obj;
                    Intrinsics.checkNotNullParameter(coordinator, "this$0");
                    Intrinsics.checkNotNullParameter(step, "it");
                    NavigationDirection command;
                    if (Intrinsics.areEqual(step, OnboardingContract.Step.CreatePasscode.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.login_create_passcode);
                        command = new NavigationDirection.DXDirection(directions, null);
                    } else if (Intrinsics.areEqual(step, OnboardingContract.Step.SetupPasscode.INSTANCE)) {
                        Controller passcodeModel = (Controller) coordinator.model.passcodeModel.getValue();
                        SetupPasscodeDialog dialog = new SetupPasscodeDialog(passcodeModel);
                        command = new NavigationDirection.DXDialog(dialog, "setupPasscode");
                    } else if (Intrinsics.areEqual(step, OnboardingContract.Step.SetupFingerprint.INSTANCE)) {
                        // The fingerprint step shows the indication screen once: it sets the shown
                        // flag on the current user and saves settings before navigating, so the
                        // next SetupFingerprint step opens the fingerprint dialog instead; with no
                        // current user it goes straight to the dialog.
                        UserProfile profile = coordinator.model.getUserRepository().getCurrentUser();
                        if (profile != null && !profile.getFingerprintSettings().isIndicationShown()) {
                            profile.getFingerprintSettings().setIndicationShown(true);
                            coordinator.model.getSettingsStore().save();
                            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.onboarding_indication);
                            command = new NavigationDirection.DXDirection(directions, null);
                        } else {
                            FingerprintSetupExchange fingerprintModel = (FingerprintSetupExchange) coordinator.model.fingerprintModel.getValue();
                            SetupFingerPrintDialog dialog = new SetupFingerPrintDialog(fingerprintModel);
                            command = new NavigationDirection.DXDialog(dialog, "setupFP");
                        }
                    } else if (Intrinsics.areEqual(step, OnboardingContract.Step.ShowIndication.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.onboarding_indication);
                        command = new NavigationDirection.DXDirection(directions, null);
                    } else if (Intrinsics.areEqual(step, OnboardingContract.Step.Finish.INSTANCE)) {
                        NavDirections directions = OnboardingDirections.finish();
                        command = DxExtensionsKt.getDx(directions);
                    } else {
                        if (!Intrinsics.areEqual(step, OnboardingContract.Step.SignUp.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.onboarding_signup);
                        command = new NavigationDirection.DXDirection(directions, null);
                    }
                    return command;
                }
                // Maps a scope result to the next onboarding step in line with the kind 11 body:
                // indication pending shows the indication, passcode pending sets up a passcode,
                // completion leads to sign-up or finish, and skipping finishes.
                case 15: {
                    SignUpRule presenter = (SignUpRule) this.target;
                    ScopeHolder.Result result = (ScopeHolder.Result) obj;
                    Intrinsics.checkNotNullParameter(presenter, "this$0");
                    Intrinsics.checkNotNullParameter(result, "it");
                    OnboardingContract.Step step;
                    if (Intrinsics.areEqual(result, ScopeHolder.Result.IndicationPending.INSTANCE)) {
                        step = OnboardingContract.Step.ShowIndication.INSTANCE;
                    } else if (Intrinsics.areEqual(result, ScopeHolder.Result.Completed.INSTANCE)) {
                        // The same rule as the start destination: SignUp only when the feature is
                        // enabled and the user is unregistered, otherwise Finish.
                        step = presenter.signUpFeature.isEnabled() && !presenter.session.getUserData().isRegistered()
                                ? OnboardingContract.Step.SignUp.INSTANCE
                                : OnboardingContract.Step.Finish.INSTANCE;
                    } else if (result instanceof ScopeHolder.Result.PasscodePending) {
                        step = OnboardingContract.Step.SetupPasscode.INSTANCE;
                    } else {
                        if (!(result instanceof ScopeHolder.Result.Skipped)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        step = OnboardingContract.Step.Finish.INSTANCE;
                    }
                    return step;
                }
                // Posts a gzip-compressed JSON batch of log events to the request URL and returns
                // a response of status code, optional redirect URL and the server's requested wait
                // before the next request.
                case 21: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.Request request = (TransportBackend.Request) obj;
                    Objects.requireNonNull(backend);
                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend's own setting.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed by the connection; a 301, 302 or 307 is returned
                    // further down with its Location as a URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is added only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream finishes writing before
                    // the connection's output stream closes, and both close before the status is
                    // read below.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        DataEncoder encoder = backend.dataEncoder;
                        BatchedLogRequest body = request.body;
                        OutputStreamWriter writer = new OutputStreamWriter(stream);
                        BufferedWriter bufferedWriter = new BufferedWriter(writer);
                        encoder.encode(body, bufferedWriter);
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    Logging.d("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.d("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    // 301, 302 and 307 skip to the redirect branch, 200 reads the body, and any
                    // other code returns with no redirect and a zero wait.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new TransportBackend.Response(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                            InputStreamReader reader = new InputStreamReader(responseStream);
                            // Only the wait time is taken from the parsed body; the redirect slot
                            // stays null on success.
                            long nextRequestMillis = LogResponse.fromJson(new BufferedReader(reader)).getNextRequestWaitMillis();
                            return new TransportBackend.Response(responseCode, null, nextRequestMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    // A redirect without a Location header passes null to the URL constructor,
                    // which throws and leaves through rethrow.
                    URL redirectUrl = new URL(location);
                    return new TransportBackend.Response(responseCode, redirectUrl, 0L);
                }
                // Groups event metadata by context id: each cursor row supplies the id, key and
                // value in columns 0 to 2, and rows sharing an id add to one set.
                default: {
                    Map metadataByContext = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    // Reads from the cursor's current position to its end, one row per pass.
                    while (cursor.moveToNext()) {
                        long contextId = cursor.getLong(0);
                        // The long id is boxed to Long for lookup and insertion, so the map's keys
                        // are Long values; a missing entry gets a new set stored before the first
                        // add.
                        Set metadata = (Set) metadataByContext.get(contextId);
                        if (metadata == null) {
                            metadata = new HashSet<>();
                            metadataByContext.put(contextId, metadata);
                        }
                        String key = cursor.getString(1);
                        String value = cursor.getString(2);
                        metadata.add(new EventMetadata(key, value));
                    }
                    // The grouped data is delivered through the captured map, so this body returns
                    // null.
                    return null;
                }
            }
        } catch (Throwable th) {
            // rethrow itself throws, so this throw never completes; it only lets the block end for
            // Java's flow rules.
            throw rethrow(th);
        }
    }

    /**
     * Reports a failed fetch to the captured listener as text made from the exception; a null
     * exception gives "Fetch failed: null".
     */
    public final void onFetchFailed(Exception exc) {
        Subscription.Listener callback = (Subscription.Listener) this.target;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.onError(Intrinsics.stringPlus("Fetch failed: ", exc));
    }

    /**
     * Stores the provider's value in the holder's reference once the deferred dependency becomes
     * available; it ignores kind and needs the kind 29 constructor.
     */
    @Override
    public final void handle(Provider provider2) {
        ((DeferredHolder) this.target).valueRef.set(provider2.get());
    }

    /**
     * Applies a buy/sell switch to the order model and refreshes the form; an unchanged side
     * returns without refreshing.
     */
    @Override
    public final void setChecked(boolean z) {
        switch (this.kind) {
            case 17:
                CompositeListener controller = (CompositeListener) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                BasePricedOrder model = (BasePricedOrder) controller.getModel();
                // Kind 17 tolerates a missing model: with no model it skips the update but still
                // calls refreshAll.
                if (model != null && model.buySide == z) {
                    return;
                }
                BasePricedOrder currentModel = (BasePricedOrder) controller.getModel();
                if (currentModel != null) {
                    currentModel.setBuySide(z);
                }
                controller.refreshAll();
                return;
            default:
                BaseOrderEditor formController = (BaseOrderEditor) this.target;
                Intrinsics.checkNotNullParameter(formController, "this$0");
                BasePricedOrder formModel = (BasePricedOrder) formController.getModel();
                // Kind 18 instead requires a model and fails in checkNotNull when there is none.
                Intrinsics.checkNotNull(formModel);
                if (formModel.buySide != z) {
                    formModel.setBuySide(z);
                    formController.refreshAll();
                    return;
                }
                return;
        }
    }

    /**
     * Runs one store or scheduling task selected by kind as the body of a critical section,
     * returning the task's result or null.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 22:
                return ((EventStore) this.target).cleanUp();
            case 23:
                ((UploadScheduler) this.target).eventStore.clear();
                return null;
            case 24:
                return ((CacheStore) this.target).flush();
            default:
                ContextScheduler scheduler = (ContextScheduler) this.target;
                // Kind 25 asks the scheduler to schedule each active context loaded from the
                // store, one call per context.
                for (TransportContext context : scheduler.store.loadActiveContexts()) {
                    scheduler.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and a checked
        // exception escapes methods that do not declare it.
        throw (T) thrown;
    }

    /**
     * Titles the two pager tabs: position 0 gets the public watchlists text and position 1 the
     * private one; any other position keeps its text unchanged.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        Fragment fragment = (AllWatchlistsViewPagerFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (i != 0) {
            if (i == 1) {
                tab.setText(fragment.getString(com.taldalin.dx.R.string.tab_private_watchlists));
            }
        } else {
            tab.setText(fragment.getString(com.taldalin.dx.R.string.tab_public_watchlists));
        }
    }

    /**
     * Hands each subscriber's emitter to the model wrapped in an order update event; nothing is
     * emitted here, so updates reach the subscriber only through the model.
     */
    @Override
    public final void subscribe(ObservableEmitter update) {
        OneClickOrderTradingModel model = (OneClickOrderTradingModel) this.target;
        Intrinsics.checkNotNullParameter(model, "$oneClickOrderTradingModel");
        model.post(new OrderUpdateEvent(update));
    }

    /**
     * Blocks on the messaging token and then on the installation id, and emits both as one
     * registration; Tasks.await throws if called on the main thread, so this must subscribe off
     * it.
     */
    @Override
    public final void subscribe(MaybeEmitter emitter) {
        Intrinsics.checkNotNullParameter((MaybeFactory) this.target, "this$0");
        Object result;
        try {
            FirebaseMessaging instance;
            // The messaging instance is fetched while holding the class lock.
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance();
            }
            Task tokenTask = instance.getToken();
            String token = (String) Tasks.await(tokenTask);
            String id = Tasks.await(FirebaseInstallations.getInstance().getId());
            Intrinsics.checkNotNullExpressionValue(id, "id");
            Intrinsics.checkNotNullExpressionValue(token, "token");
            PushRegistration registration = new PushRegistration(id, token);
            emitter.onSuccess(registration);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            emitter.onError(error);
        }
    }

    /**
     * Publishes every error as a Failed watchlist event on the facade's subject and returns true,
     * so the predicate accepts every error it sees.
     */
    @Override
    public final boolean test(Object obj) {
        WatchlistFacade facade = (WatchlistFacade) this.target;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(facade, "this$0");
        Intrinsics.checkNotNullParameter(error, "it");
        WatchlistEvent.Failed update = new WatchlistEvent.Failed(error);
        facade.updatesSubject.onNext(update);
        return true;
    }

    /**
     * Returns the indicator's subscription field; it ignores kind and needs the kind 10
     * constructor.
     */
    @Override
    public final Object get() {
        return ((ConnectionIndicator) this.target).subscription;
    }
}
