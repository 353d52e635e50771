package app.core;


import com.fenvetro.dxmarket.client.transport.events.AccountDataMapper;
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.dxmarket.client.transport.orders.AggregatedOrdersFilterLambda;
import com.fenvetro.dxmarket.client.transport.orders.AggregatedOrdersNonEmptyLambda;
import com.fenvetro.dxmarket.client.transport.orders.AggregatedOrdersMapLambda;
import com.fenvetro.dxmarket.client.transport.orders.OrdersMapLambda;
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.time.DayOfWeek;
import java.time.LocalTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

/**
 * One class multiplexes many small mapping and filter lambdas; the constructor argument picks the
 * behaviour, so each public constant is a fixed kind and two constants with the same kind would
 * behave identically.
 */
public final class ResponseMapper implements Function {
    /**
     * Kinds 0 to 30 are dispatched in apply; kind 7 is in SymbolDetailsResponseMapper, kinds 13 to
     * 24 (with the filters 17 and 23) in QuickResponseMapper and kind 27 in SearchResponseMapper.
     */
    public static final ResponseMapper accountsMapper = new ResponseMapper(0);
    public static final ResponseMapper ordersMapper = new ResponseMapper(1);
    public static final ResponseMapper aggregatedOrdersMapper = new ResponseMapper(2);
    public static final ResponseMapper feedSuccessFilter = new ResponseMapper(3);
    public static final ResponseMapper aggregatedPositionsMapper = new ResponseMapper(4);
    public static final ResponseMapper feedSuccessMapper = new ResponseMapper(5);
    public static final ResponseMapper positionsMapper = new ResponseMapper(6);
    public static final ResponseMapper watchlistsMapper = new ResponseMapper(8);
    public static final ResponseMapper miniChartFeedMapper = new ResponseMapper(11);
    public static final ResponseMapper miniChartsMapper = new ResponseMapper(12);
    public static final ResponseMapper accountCurrencyMapper = new ResponseMapper(25);
    public static final ResponseMapper accountCurrencyCodeMapper = new ResponseMapper(26);
    public static final ResponseMapper pairAccountMapper = new ResponseMapper(28);
    public static final ResponseMapper pairOrderMapper = new ResponseMapper(29);
    public static final ResponseMapper instrumentsFeedMapper = new ResponseMapper(30);

    // Selects which mapping or filter this instance performs.
    public final int kind;

    /**
     * Casts the value to the input type of the selected kind, so passing a value of another type
     * throws ClassCastException rather than returning null; a null value fails the not-null
     * parameter check first.
     */
    @Override
    public Object apply(Object value) {
        // Any kind not listed, including 29, reaches the default branch, which returns
        // the second element of a Pair; pairOrderMapper relies on this.
        switch (this.kind) {
            case 0:
                AccountsResponseTO response = (AccountsResponseTO) value;
                Intrinsics.checkNotNullParameter(response, "response");
                ListTO<AccountTO> accounts = response.accounts;
                Intrinsics.checkNotNullExpressionValue(accounts, "response.accounts");
                // Maps every account in order with no filtering, so an empty account list yields
                // an empty list.
                return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(accounts), AccountDataMapper.INSTANCE));
            case 1:
                OrderResponseTO response2 = (OrderResponseTO) value;
                Function1<OrderTO, Boolean> unaryFunction = PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER;
                Intrinsics.checkNotNullParameter(response2, "response");
                ListTO<OrderTO> orderToList = response2.orders;
                Intrinsics.checkNotNullExpressionValue(orderToList, "response.orders");
                // Orders rejected by the default order filter are dropped before mapping, so the
                // result can be shorter than the response list.
                return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(orderToList), PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER), OrdersMapLambda.INSTANCE));
            case 2:
                AggregatedOrdersResponseTO response3 = (AggregatedOrdersResponseTO) value;
                Function1<OrderTO, Boolean> unaryFunction2 = PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER;
                Intrinsics.checkNotNullParameter(response3, "response");
                ListTO<AggregatedOrderTO> aggregatedOrder = response3.aggregatedOrders;
                Intrinsics.checkNotNullExpressionValue(aggregatedOrder, "response.aggregatedOrders");
                // Aggregated orders are mapped first, then filtered, then mapped again; the filter
                // runs on the intermediate form, so reordering these steps changes what the filter
                // receives.
                return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(aggregatedOrder), AggregatedOrdersFilterLambda.INSTANCE), AggregatedOrdersNonEmptyLambda.INSTANCE), AggregatedOrdersMapLambda.INSTANCE));
            case 3:
                ScreenEvent screenEvent = (ScreenEvent) value;
                Function1<OrderTO, Boolean> unaryFunction3 = PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER;
                // Returns true only for Success; any ScreenEvent subtype other than Success or
                // Loading throws, so adding a new subtype needs a branch here.
                Intrinsics.checkNotNullParameter(screenEvent, "it");
                if (screenEvent instanceof ScreenEvent.Success) {
                    return true;
                }
                if (screenEvent instanceof ScreenEvent.Loading) {
                    return false;
                }
                throw new NoWhenBranchMatchedException();
            case 4:
                AggregatedPositionsResponseTO response4 = (AggregatedPositionsResponseTO) value;
                Intrinsics.checkNotNullParameter(response4, "list");
                Iterable<AggregatedPositionTO> iterable = response4.aggregatedPositions;
                Intrinsics.checkNotNullExpressionValue(iterable, "list.aggregatedPositions");
                // Presizes the list to the source size, or 10 when the size is unknown.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator<AggregatedPositionTO> it = iterable.iterator();
                while (it.hasNext()) {
                    AggregatedPositionTO aggregatedPositionTO = it.next();
                    Intrinsics.checkNotNullExpressionValue(aggregatedPositionTO, "it");
                    String symbol2 = aggregatedPositionTO.instrument.symbol;
                    Intrinsics.checkNotNullExpressionValue(symbol2, "this.instrument.symbol");
                    AccountKeyTO accountKeyTO = aggregatedPositionTO.accountKey;
                    int accountId = accountKeyTO.accountId;
                    String code = accountKeyTO.code;
                    Intrinsics.checkNotNullExpressionValue(code, "this.accountKey.code");
                    String cfi = aggregatedPositionTO.code;
                    Intrinsics.checkNotNullExpressionValue(cfi, "this.code");
                    // Size and floating profit arrive as raw longs and are converted through the
                    // price formatter before being stored.
                    Amount size = PriceFormatter.fromLong(aggregatedPositionTO.size);
                    Amount floatingPnlAggregated = PriceFormatter.fromLong(aggregatedPositionTO.fpl);
                    Iterable<PositionTO> positions = aggregatedPositionTO.positions;
                    Intrinsics.checkNotNullExpressionValue(positions, "this.positions");
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
                    Iterator<PositionTO> it2 = positions.iterator();
                    while (it2.hasNext()) {
                        PositionTO positionTO = it2.next();
                        Intrinsics.checkNotNullExpressionValue(positionTO, "it");
                        arrayList2.add(PriceFormatter.toPosition(positionTO));
                    }
                    // Each aggregated position carries its own converted child positions; an
                    // aggregate with no positions still produces an entry with an empty list.
                    arrayList.add(new AggregatedPositionData(symbol2, accountId, code, cfi, size, floatingPnlAggregated, arrayList2));
                }
                return arrayList;
            case 5:
                ScreenEvent screenEvent2 = (ScreenEvent) value;
                Intrinsics.checkNotNullParameter(screenEvent2, "it");
                // Same result as the success filter with the checks in the other order: Loading
                // gives false, Success gives true, anything else throws.
                if (screenEvent2 instanceof ScreenEvent.Loading) {
                    return false;
                }
                if (screenEvent2 instanceof ScreenEvent.Success) {
                    return true;
                }
                throw new NoWhenBranchMatchedException();
            case 6:
                PositionResponseTO response5 = (PositionResponseTO) value;
                Intrinsics.checkNotNullParameter(response5, "list");
                Iterable<PositionTO> iterable2 = response5.positions;
                Intrinsics.checkNotNullExpressionValue(iterable2, "list.positions");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator<PositionTO> it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    PositionTO positionTO2 = it3.next();
                    Intrinsics.checkNotNullExpressionValue(positionTO2, "it");
                    arrayList3.add(PriceFormatter.toPosition(positionTO2));
                }
                return arrayList3;
            case 8:
                WatchlistsResponseTO it8 = (WatchlistsResponseTO) value;
                Intrinsics.checkNotNullParameter(it8, "it");
                WatchlistsTO watchlistsTO = it8.watchlists;
                Intrinsics.checkNotNullExpressionValue(watchlistsTO, "it.watchlistsTO");
                Iterable<WatchlistTO> priv = watchlistsTO.privateWatchlists;
                Intrinsics.checkNotNullExpressionValue(priv, "privateWatchlists");
                ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(priv, 10));
                Iterator<WatchlistTO> it9 = priv.iterator();
                while (it9.hasNext()) {
                    WatchlistTO watchlistTO2 = (WatchlistTO) it9.next();
                    Intrinsics.checkNotNullExpressionValue(watchlistTO2, "it");
                    WatchlistType watchlistType = WatchlistType.PRIVATE;
                    int id = watchlistTO2.id;
                    String name = watchlistTO2.name;
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    arrayList8.add(new RawWatchlist(id, name, watchlistType));
                }
                Iterable<WatchlistTO> pub = watchlistsTO.publicWatchlists;
                Intrinsics.checkNotNullExpressionValue(pub, "publicWatchlists");
                ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(pub, 10));
                Iterator<WatchlistTO> it10 = pub.iterator();
                while (it10.hasNext()) {
                    WatchlistTO watchlistTO3 = (WatchlistTO) it10.next();
                    Intrinsics.checkNotNullExpressionValue(watchlistTO3, "it");
                    WatchlistType watchlistType2 = WatchlistType.PUBLIC;
                    int id2 = watchlistTO3.id;
                    String name2 = watchlistTO3.name;
                    Intrinsics.checkNotNullExpressionValue(name2, "name");
                    arrayList9.add(new RawWatchlist(id2, name2, watchlistType2));
                }
                // Private watchlists come first, then public ones; duplicates across the two lists
                // are kept.
                return CollectionsKt.plus(arrayList8, arrayList9);
            case 11:
                ScreenEvent feedResponse = (ScreenEvent) value;
                Intrinsics.checkNotNullParameter(feedResponse, "feedResponse");
                if (feedResponse instanceof ScreenEvent.Loading) {
                    // Loading maps to an empty Optional rather than an empty list, so downstream
                    // can tell "not yet loaded" from "loaded with no charts".
                    return new Optional.None();
                }
                if (feedResponse instanceof ScreenEvent.Success) {
                    // Assumes a Success here always wraps a MiniChartResponseTO; any other
                    // response type throws ClassCastException.
                    Iterable<MiniChartTO> miniCharts = ((MiniChartResponseTO) ((ScreenEvent.Success) feedResponse).response).miniCharts;
                    Intrinsics.checkNotNullExpressionValue(miniCharts, "feedResponse.response.miniCharts");
                    ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(miniCharts, 10));
                    Iterator<MiniChartTO> it13 = miniCharts.iterator();
                    while (it13.hasNext()) {
                        MiniChartTO miniChartTO = it13.next();
                        Intrinsics.checkNotNullExpressionValue(miniChartTO, "it");
                        arrayList10.add(PriceFormatter.toMiniChart(miniChartTO));
                    }
                    return new Optional.Some(arrayList10);
                }
                throw new NoWhenBranchMatchedException();
            case 12:
                MiniChartResponseTO response6 = (MiniChartResponseTO) value;
                Intrinsics.checkNotNullParameter(response6, "list");
                Iterable<MiniChartTO> miniCharts2 = response6.miniCharts;
                Intrinsics.checkNotNullExpressionValue(miniCharts2, "list.miniCharts");
                ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(miniCharts2, 10));
                Iterator<MiniChartTO> it14 = miniCharts2.iterator();
                while (it14.hasNext()) {
                    MiniChartTO miniChartTO2 = it14.next();
                    Intrinsics.checkNotNullExpressionValue(miniChartTO2, "it");
                    arrayList11.add(PriceFormatter.toMiniChart(miniChartTO2));
                }
                return arrayList11;
            case 25:
                AccountData it24 = (AccountData) value;
                Intrinsics.checkNotNullParameter(it24, "it");
                return it24.getAccountCurrency();
            case 26:
                AccountData it25 = (AccountData) value;
                Intrinsics.checkNotNullParameter(it25, "it");
                // Reads the currency code through the account currency, which is expected to be
                // non-null.
                return it25.getAccountCurrency().getCurrencyCode();
            case 28:
                Pair it27 = (Pair) value;
                Intrinsics.checkNotNullParameter(it27, "it");
                // Takes the first element of the pair and casts it to AccountTO; a pair holding
                // another type throws ClassCastException.
                return (AccountTO) it27.getFirst();
            case 30:
                ScreenEvent instrumentsResponse = (ScreenEvent) value;
                if (instrumentsResponse instanceof ScreenEvent.Loading) {
                    return new Optional.None();
                }
                ArrayList instruments = new ArrayList();
                for (InstrumentTO instrumentTO : ((InstrumentsResponseTO) ((ScreenEvent.Success) instrumentsResponse).response).instruments) {
                    instruments.add(new InstrumentSearchData(instrumentTO.symbol, instrumentTO.description));
                }
                return new Optional.Some(instruments);
            default:
                Pair it28 = (Pair) value;
                Intrinsics.checkNotNullParameter(it28, "it");
                return (OrderTO) it28.getSecond();
        }
    }

    public ResponseMapper(int i) {
        this.kind = i;
    }
}
