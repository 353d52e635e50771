/*
 * Converts server transfer objects and app state values into the app's own models, in the shape of
 * RxJava mapping functions and a filter. A single class backs thirty-one shared instances, each
 * fixed to a kind code at construction. apply switches on that code to pick a conversion, and test
 * handles the filter kinds. The code is the only field and it is final, so one static instance can
 * be reused by any number of streams at once. Many kinds copy server list fields element by
 * element in server order and turn raw long amounts into Amount through PriceFormatter. The others
 * turn screen events, lock states and session states into flags, optionals or navigation
 * directions.
 */
package app.core;



import androidx.navigation.ActionOnlyNavDirections;
import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.transport.events.AccountDataMapper;
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.dxmarket.client.transport.orders.AggregatedOrdersFilterLambda;
import com.fenvetro.dxmarket.client.transport.orders.AggregatedOrdersNonEmptyLambda;
import com.fenvetro.dxmarket.client.transport.orders.AggregatedOrdersMapLambda;
import com.fenvetro.dxmarket.client.transport.orders.OrdersMapLambda;
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator;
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
 * Each instance's behaviour depends only on kind, so adding a conversion means a new kind code, a
 * new static instance and a new case in apply or test. A value of the wrong type for a kind fails
 * its cast with ClassCastException.
 */
public final class ResponseMapper implements Function, Filter {
    /**
     * Kinds 0 to 30 are dispatched in apply; kinds 17 and 23 are filters and are dispatched in
     * test instead, so calling apply on them falls to the default branch and casts the value to
     * Pair.
     */
    public static final ResponseMapper accountsMapper = new ResponseMapper(0);
    public static final ResponseMapper ordersMapper = new ResponseMapper(1);
    public static final ResponseMapper aggregatedOrdersMapper = new ResponseMapper(2);
    /**
     * Despite its name, kind 3 runs in apply and returns a Boolean: true for Success and false for
     * Loading.
     */
    public static final ResponseMapper feedSuccessFilter = new ResponseMapper(3);
    public static final ResponseMapper aggregatedPositionsMapper = new ResponseMapper(4);
    /**
     * Kind 5 gives the same Boolean for every event as kind 3. Only the order in which the two
     * event types are checked differs.
     */
    public static final ResponseMapper feedSuccessMapper = new ResponseMapper(5);
    public static final ResponseMapper positionsMapper = new ResponseMapper(6);
    public static final ResponseMapper symbolDetailsMapper = new ResponseMapper(7);
    public static final ResponseMapper watchlistsMapper = new ResponseMapper(8);
    public static final ResponseMapper watchlistMapper = new ResponseMapper(9);
    public static final ResponseMapper watchlistWithContentMapper = new ResponseMapper(10);
    public static final ResponseMapper miniChartFeedMapper = new ResponseMapper(11);
    public static final ResponseMapper miniChartsMapper = new ResponseMapper(12);
    public static final ResponseMapper fingerprintNavigationMapper = new ResponseMapper(13);
    public static final ResponseMapper fingerprintCoordinatorMapper = new ResponseMapper(14);
    public static final ResponseMapper verificationResultMapper = new ResponseMapper(15);
    /**
     * Kind 16 maps a lock state to a fingerprint login screen state, which kind 13 can then turn
     * into navigation.
     */
    public static final ResponseMapper passcodeStateMapper = new ResponseMapper(16);
    /**
     * Kind 17 passes only Locked lock states, so kind 18 can safely cast its input to
     * ScopeLockState.Locked.
     */
    public static final ResponseMapper passcodeMarkerFilter = new ResponseMapper(17);
    public static final ResponseMapper passcodeDataMapper = new ResponseMapper(18);
    public static final ResponseMapper quickFlowNavigationMapper = new ResponseMapper(19);
    public static final ResponseMapper quickFlowStateMapper = new ResponseMapper(20);
    public static final ResponseMapper quickFlowSignalMapper = new ResponseMapper(21);
    public static final ResponseMapper quickFlowResultMapper = new ResponseMapper(22);
    /**
     * In test, kind 23 reaches the default branch, which applies the same Locked check as kind 17.
     */
    public static final ResponseMapper quickFlowLockedFilter = new ResponseMapper(23);
    public static final ResponseMapper passcodeValueMapper = new ResponseMapper(24);
    public static final ResponseMapper accountCurrencyMapper = new ResponseMapper(25);
    public static final ResponseMapper accountCurrencyCodeMapper = new ResponseMapper(26);
    public static final ResponseMapper verificationToWatermarkMapper = new ResponseMapper(27);
    public static final ResponseMapper pairAccountMapper = new ResponseMapper(28);
    /**
     * Kind 29 has no case of its own in apply. It reaches the default branch and returns the
     * second element of a Pair, cast to OrderTO.
     */
    public static final ResponseMapper pairOrderMapper = new ResponseMapper(29);
    public static final ResponseMapper instrumentsFeedMapper = new ResponseMapper(30);

    // Selects which mapping or filter this instance performs.
    public final int kind;

    /**
     * Returns the converted value for this instance's kind. In most branches the first step casts
     * value and throws at once if it is null. Branches that match on event or state types throw
     * NoWhenBranchMatchedException for a type they do not list.
     */
    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            // Wraps the accounts in a lazy sequence mapped through AccountDataMapper.INSTANCE. The
            // mapping runs only when toList pulls each element, and the result keeps server order.
            // An empty accounts list gives an empty list.
            case 0:
                AccountsResponseTO response = (AccountsResponseTO) value;
                Intrinsics.checkNotNullParameter(response, "response");
                ListTO<AccountTO> accounts = response.accounts;
                // Throws if the response's accounts field is null, and names that field in the
                // message.
                Intrinsics.checkNotNullExpressionValue(accounts, "response.accounts");
                return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(accounts), AccountDataMapper.INSTANCE));
            case 1:
                OrderResponseTO response2 = (OrderResponseTO) value;
                Function1<OrderTO, Boolean> unaryFunction = PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER;
                Intrinsics.checkNotNullParameter(response2, "response");
                ListTO<OrderTO> orderToList = response2.orders;
                Intrinsics.checkNotNullExpressionValue(orderToList, "response.orders");
                // Filtering runs on the raw OrderTO before mapping, so OrdersMapLambda sees only
                // the orders DEFAULT_ORDER_FILTER keeps. For example, five orders of which two are
                // rejected give a list of three.
                return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(orderToList), PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER), OrdersMapLambda.INSTANCE));
            case 2:
                AggregatedOrdersResponseTO response3 = (AggregatedOrdersResponseTO) value;
                Function1<OrderTO, Boolean> unaryFunction2 = PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER;
                Intrinsics.checkNotNullParameter(response3, "response");
                ListTO<AggregatedOrderTO> aggregatedOrder = response3.aggregatedOrders;
                Intrinsics.checkNotNullExpressionValue(aggregatedOrder, "response.aggregatedOrders");
                // Works in three lazy stages. Each aggregated order is first mapped with
                // AggregatedOrdersFilterLambda, then only the items AggregatedOrdersNonEmptyLambda
                // accepts are kept, and those are mapped with AggregatedOrdersMapLambda. Only the
                // middle stage can shorten the list.
                return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(aggregatedOrder), AggregatedOrdersFilterLambda.INSTANCE), AggregatedOrdersNonEmptyLambda.INSTANCE), AggregatedOrdersMapLambda.INSTANCE));
            case 3:
                ScreenEvent screenEvent = (ScreenEvent) value;
                Function1<OrderTO, Boolean> unaryFunction3 = PipestoneOrderDataObservables.DEFAULT_ORDER_FILTER;
                Intrinsics.checkNotNullParameter(screenEvent, "it");
                // Success gives true and Loading gives false. Any other ScreenEvent subtype
                // reaches the throw below.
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
                // The capacity hint is the source size when the iterable is a Collection, and 10
                // otherwise. It affects only the initial allocation, not the result.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator<AggregatedPositionTO> it = iterable.iterator();
                while (it.hasNext()) {
                    AggregatedPositionTO aggregatedPositionTO = it.next();
                    Intrinsics.checkNotNullExpressionValue(aggregatedPositionTO, "it");
                    // Each aggregated position becomes one AggregatedPositionData. A null
                    // instrument or accountKey throws NullPointerException on these field reads.
                    String symbol2 = aggregatedPositionTO.instrument.symbol;
                    Intrinsics.checkNotNullExpressionValue(symbol2, "this.instrument.symbol");
                    AccountKeyTO accountKeyTO = aggregatedPositionTO.accountKey;
                    int accountId = accountKeyTO.accountId;
                    String code = accountKeyTO.code;
                    Intrinsics.checkNotNullExpressionValue(code, "this.accountKey.code");
                    // cfi comes from the aggregated position's own code field, while code above
                    // comes from its account key. The two reach the constructor as separate
                    // arguments.
                    String cfi = aggregatedPositionTO.code;
                    Intrinsics.checkNotNullExpressionValue(cfi, "this.code");
                    // Size and floating profit arrive as raw longs and become Amount through
                    // PriceFormatter.fromLong, the same conversion used for prices throughout this
                    // class.
                    Amount size = PriceFormatter.fromLong(aggregatedPositionTO.size);
                    Amount floatingPnlAggregated = PriceFormatter.fromLong(aggregatedPositionTO.fpl);
                    Iterable<PositionTO> positions = aggregatedPositionTO.positions;
                    Intrinsics.checkNotNullExpressionValue(positions, "this.positions");
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
                    Iterator<PositionTO> it2 = positions.iterator();
                    while (it2.hasNext()) {
                        PositionTO positionTO = it2.next();
                        Intrinsics.checkNotNullExpressionValue(positionTO, "it");
                        // Nested positions go through the same PriceFormatter.toPosition as kind 6
                        // and keep their order inside the aggregate.
                        arrayList2.add(PriceFormatter.toPosition(positionTO));
                    }
                    arrayList.add(new AggregatedPositionData(symbol2, accountId, code, cfi, size, floatingPnlAggregated, arrayList2));
                }
                return arrayList;
            case 5:
                ScreenEvent screenEvent2 = (ScreenEvent) value;
                Intrinsics.checkNotNullParameter(screenEvent2, "it");
                if (screenEvent2 instanceof ScreenEvent.Loading) {
                    return false;
                }
                if (screenEvent2 instanceof ScreenEvent.Success) {
                    return true;
                }
                throw new NoWhenBranchMatchedException();
            case 6:
                // Converts a flat position response one to one with PriceFormatter.toPosition. The
                // output has exactly as many entries as the response, in the same order.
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
            case 7:
                // Builds one SymbolDetailsResultData from two parts of the result. The live quote
                // supplies prices, period changes, symbol, description, sub type, lot size and
                // margin rates; instrumentDetails supplies the rest. A null quote, instrument or
                // instrumentDetails throws NullPointerException on the first field read.
                SymbolDetailsResultTO result = (SymbolDetailsResultTO) value;
                Intrinsics.checkNotNullParameter(result, "it");
                Amount low = PriceFormatter.fromLong(result.quote.dailyLow);
                Amount current = PriceFormatter.fromLong(result.quote.last);
                Amount high = PriceFormatter.fromLong(result.quote.dailyHigh);
                // Always six entries, in the fixed order Day, Week, Month, three months, six
                // months and Year. Each pairs a period singleton with that period's price change
                // taken from priceChanges.
                PeriodData[] periodDataArr = new PeriodData[6];
                StatisticsPeriod.Day dayPeriod = StatisticsPeriod.Day.INSTANCE;
                Amount dayProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.DAY));
                periodDataArr[0] = new PeriodData(dayPeriod, dayProfitValue);
                StatisticsPeriod.Week weekPeriod = StatisticsPeriod.Week.INSTANCE;
                Amount weekProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.WEEK));
                periodDataArr[1] = new PeriodData(weekPeriod, weekProfitValue);
                StatisticsPeriod.Month monthPeriod = StatisticsPeriod.Month.INSTANCE;
                Amount monthProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.MONTH));
                periodDataArr[2] = new PeriodData(monthPeriod, monthProfitValue);
                StatisticsPeriod.Month3 month3Period = StatisticsPeriod.Month3.INSTANCE;
                Amount month3ProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.MONTH3));
                periodDataArr[3] = new PeriodData(month3Period, month3ProfitValue);
                StatisticsPeriod.Month6 month6Period = StatisticsPeriod.Month6.INSTANCE;
                Amount month6ProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.MONTH6));
                periodDataArr[4] = new PeriodData(month6Period, month6ProfitValue);
                StatisticsPeriod.Year yearPeriod = StatisticsPeriod.Year.INSTANCE;
                Amount yearProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.YEAR));
                periodDataArr[5] = new PeriodData(yearPeriod, yearProfitValue);
                List periods = CollectionsKt.listOf(periodDataArr);
                String s = result.quote.instrument.symbol;
                Intrinsics.checkNotNullExpressionValue(s, "quote.instrument.symbol");
                String description = result.quote.instrument.description;
                Intrinsics.checkNotNullExpressionValue(description, "quote.instrument.description");
                String categoryName = result.instrumentDetails.type;
                Intrinsics.checkNotNullExpressionValue(categoryName, "instrumentDetails.type");
                String classificationName = result.quote.instrument.subType;
                Intrinsics.checkNotNullExpressionValue(classificationName, "quote.instrument.subType");
                String currency3 = result.instrumentDetails.currency;
                Intrinsics.checkNotNullExpressionValue(currency3, "instrumentDetails.currency");
                // The InstrumentDetails constructor takes these values by position, so the local
                // names only mirror its slots. After volumeStep come minTradeSize, maxTradeSize,
                // minIncrement and visualPrecision, each turned into Amount by fromLong.
                Amount volumeStep = PriceFormatter.fromLong(result.quote.instrument.lotSize);
                Amount initialMargin = PriceFormatter.fromLong(result.instrumentDetails.minTradeSize);
                Amount maintenanceMargin = PriceFormatter.fromLong(result.instrumentDetails.maxTradeSize);
                Amount cotSize = PriceFormatter.fromLong(result.instrumentDetails.minIncrement);
                Amount digits = PriceFormatter.fromLong(result.instrumentDetails.visualPrecision);
                Iterable<MarginRateTO> rates = result.quote.instrument.marginRates;
                Intrinsics.checkNotNullExpressionValue(rates, "quote.instrument.marginRates");
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(rates, 10));
                Iterator<MarginRateTO> it4 = rates.iterator();
                while (it4.hasNext()) {
                    MarginRateTO marginRateTO = it4.next();
                    Intrinsics.checkNotNullExpressionValue(marginRateTO, "it");
                    double volumeCap = Decimal.toDouble(marginRateTO.endVolume);
                    Amount size2 = PriceFormatter.fromDouble(Double.longBitsToDouble(marginRateTO.marginRate));
                    arrayList4.add(new MarginRate(volumeCap, size2));
                }
                ListTO<DayTradingHoursTO> tradingHours = result.instrumentDetails.tradingHoursTO.tradingHours;
                Intrinsics.checkNotNullExpressionValue(tradingHours, "instrumentDetails.tradingHoursTO.tradingHours");
                // Copies the trading hours into a plain list before iterating, so the output has
                // one DayTradingHoursData per server entry, in server order.
                Iterable tradingHourList = CollectionsKt.toList(tradingHours);
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(tradingHourList, 10));
                Iterator it5 = tradingHourList.iterator();
                while (it5.hasNext()) {
                    DayTradingHoursTO dayTradingHoursTO = (DayTradingHoursTO) it5.next();
                    Intrinsics.checkNotNullExpressionValue(dayTradingHoursTO, "it");
                    // DayOfWeek.of accepts 1 (Monday) to 7 (Sunday) and throws DateTimeException
                    // for any other value, so one bad day number fails the whole mapping.
                    DayOfWeek day = DayOfWeek.of(dayTradingHoursTO.day);
                    Intrinsics.checkNotNullExpressionValue(day, "of(day)");
                    Iterable<TimeRangeTO> timeRanges = dayTradingHoursTO.timeRanges;
                    Intrinsics.checkNotNullExpressionValue(timeRanges, "this.timeRanges");
                    ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(timeRanges, 10));
                    Iterator<TimeRangeTO> it6 = timeRanges.iterator();
                    while (it6.hasNext()) {
                        TimeRangeTO timeRangeTO = it6.next();
                        Intrinsics.checkNotNullExpressionValue(timeRangeTO, "it");
                        // Start and end millis each become a LocalTime through millisToLocalTime,
                        // and a day's ranges keep their server order. A day with no ranges still
                        // produces an entry, with an empty range list and its isTradable flag.
                        LocalTime millisToLocalTime = DateTimeUtilsKt.millisToLocalTime(timeRangeTO.timeStart);
                        LocalTime millisToLocalTime2 = DateTimeUtilsKt.millisToLocalTime(timeRangeTO.timeEnd);
                        arrayList6.add(new TimeRange(millisToLocalTime, millisToLocalTime2));
                    }
                    boolean isTradable = dayTradingHoursTO.isTradable;
                    arrayList5.add(new DayTradingHoursData(day, arrayList6, isTradable));
                }
                ListTO<DayFinancingTO> financingDays = result.instrumentDetails.dailyFinancingTO.financingDays;
                Intrinsics.checkNotNullExpressionValue(financingDays, "instrumentDetails.dailyFinancingTO.financingDays");
                Iterable dayFinancingTOS = CollectionsKt.toList(financingDays);
                ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayFinancingTOS, 10));
                Iterator it7 = dayFinancingTOS.iterator();
                while (it7.hasNext()) {
                    DayFinancingTO dayFinancingTO = (DayFinancingTO) it7.next();
                    Intrinsics.checkNotNullExpressionValue(dayFinancingTO, "it");
                    // The mode is read from the shared dailyFinancingTO on every pass, so all days
                    // carry the same financing mode. When financingDays is empty the mode is never
                    // read or checked.
                    FinancingModeEnum financingMode = result.instrumentDetails.dailyFinancingTO.financingMode;
                    Intrinsics.checkNotNullExpressionValue(financingMode, "instrumentDetails.dailyFinancingTO.financingMode");
                    DayOfWeek day2 = DayOfWeek.of(dayFinancingTO.day);
                    Intrinsics.checkNotNullExpressionValue(day2, "of(day)");
                    Amount shortValue = PriceFormatter.fromLong(dayFinancingTO.financingValueShort);
                    Amount longValue = PriceFormatter.fromLong(dayFinancingTO.financingValueLong);
                    FinancingModeEnum financingModeEnum = FinancingModeEnum.interestRates;
                    // Only interestRates maps to INTEREST_RATES. Every other enum value falls to
                    // SWAP_POINTS.
                    FinancingMode financingModeData = Intrinsics.areEqual(financingMode, financingModeEnum) ? FinancingMode.INTEREST_RATES : FinancingMode.SWAP_POINTS;
                    arrayList7.add(new DayFinancingData(day2, shortValue, longValue, financingModeData));
                }
                InstrumentDetails instrumentDetails = new InstrumentDetails(s, description, categoryName, classificationName, currency3, volumeStep, initialMargin, maintenanceMargin, cotSize, digits, arrayList4, arrayList5, arrayList7);
                // The arguments go in the order low, high, current, which differs from the order
                // in which they were read above.
                return new SymbolDetailsResultData(low, high, current, periods, instrumentDetails);
            case 8:
                // Flattens private and public watchlists into one list of RawWatchlist, each
                // tagged with its type.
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
                // plus returns a new list with private entries first, then public ones. For
                // example, two private and one public give three entries, with the public one
                // last.
                return CollectionsKt.plus(arrayList8, arrayList9);
            case 9:
                // Delegates a single watchlist to PriceFormatter.toWatchlist, the same conversion
                // that kind 10 uses for its header.
                WatchlistTO it11 = (WatchlistTO) value;
                Intrinsics.checkNotNullParameter(it11, "it");
                return PriceFormatter.toWatchlist(it11);
            case 10:
                WatchlistWithContentResponseTO it12 = (WatchlistWithContentResponseTO) value;
                Intrinsics.checkNotNullParameter(it12, "it");
                WatchlistWithContentTO watchlistWithContentTO = it12.watchlistWithContent;
                Intrinsics.checkNotNullExpressionValue(watchlistWithContentTO, "it.watchlistWithContentTO");
                WatchlistTO watchlistTO4 = watchlistWithContentTO.watchlist;
                Intrinsics.checkNotNullExpressionValue(watchlistTO4, "watchlist");
                WatchlistDescriptionData description2 = PriceFormatter.toWatchlist(watchlistTO4);
                // The content is copied into a plain list of instrument strings, in order, and
                // paired with the converted watchlist description.
                StringListTO stringListTO = watchlistWithContentTO.content;
                Intrinsics.checkNotNullExpressionValue(stringListTO, "content");
                List instrumentsData = CollectionsKt.toList(stringListTO);
                return new WatchlistWithInstruments2(description2, instrumentsData);
            case 11:
                ScreenEvent feedResponse = (ScreenEvent) value;
                Intrinsics.checkNotNullParameter(feedResponse, "feedResponse");
                // Loading gives None, so downstream code can skip the update. Success gives Some
                // of the converted charts.
                if (feedResponse instanceof ScreenEvent.Loading) {
                    return new Optional.None();
                }
                if (feedResponse instanceof ScreenEvent.Success) {
                    // The event's response is cast to MiniChartResponseTO, so a Success carrying
                    // another response type throws ClassCastException.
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
                // Does the same chart conversion as the Success branch of kind 11, but takes the
                // response directly and returns the bare list without an Optional.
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
            case 13:
                FingerprintLoginModel.State it15 = (FingerprintLoginModel.State) value;
                Intrinsics.checkNotNullParameter(it15, "it");
                // Each of the three login states maps to one navigation action, wrapped by getDx.
                // A state other than these three reaches the throw.
                if (Intrinsics.areEqual(it15, FingerprintLoginModel.State.LOGIN_FORM)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_login));
                }
                if (Intrinsics.areEqual(it15, FingerprintLoginModel.State.FINGERPRINT)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_enter_fingerprint));
                }
                if (Intrinsics.areEqual(it15, FingerprintLoginModel.State.PROGRESS)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication));
                }
                throw new NoWhenBranchMatchedException();
            case 14:
                // Wraps the controller in the fingerprint coordinator's LoggedIn state. No check
                // is made on the controller beyond null.
                LoginController it16 = (LoginController) value;
                Intrinsics.checkNotNullParameter(it16, "it");
                return new EnterSingleFingerprintWithLoginCoordinator.LoginState.LoggedIn(it16);
            case 15:
                VerificationResult it17 = (VerificationResult) value;
                Intrinsics.checkNotNullParameter(it17, "it");
                // Branches on the enum position, not on constant names. Ordinals 0, 1 and 4 give
                // an empty optional, and 2, 3, 5 and 6 give the login form. Reordering the
                // VerificationResult constants changes this mapping, and an ordinal above 6
                // throws.
                switch (it17.ordinal()) {
                    case 0:
                    case 1:
                        return DxExtensionsKt.emptyOptional();
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        RxOptional liveOptional = new RxOptional(FingerprintLoginModel.State.LOGIN_FORM);
                        return liveOptional;
                    case 4:
                        return DxExtensionsKt.emptyOptional();
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 16:
                ScopeLockState it18 = (ScopeLockState) value;
                Intrinsics.checkNotNullParameter(it18, "it");
                // Pending is matched by equality with its singleton. Locked and Idle both show
                // progress, and LoggedOut shows the login form.
                if (Intrinsics.areEqual(it18, ScopeLockState.Pending.INSTANCE)) {
                    return FingerprintLoginModel.State.FINGERPRINT;
                }
                if (it18 instanceof ScopeLockState.Locked || Intrinsics.areEqual(it18, ScopeLockState.Idle.INSTANCE)) {
                    return FingerprintLoginModel.State.PROGRESS;
                }
                if (it18 instanceof ScopeLockState.LoggedOut) {
                    return FingerprintLoginModel.State.LOGIN_FORM;
                }
                throw new NoWhenBranchMatchedException();
            case 18:
                // Unwraps the payload of a Locked state. This works only after the kind 17 filter,
                // since any other state fails the cast. Kind 24 does the same.
                ScopeLockState.Locked it19 = (ScopeLockState.Locked) value;
                Intrinsics.checkNotNullParameter(it19, "it");
                return it19.value;
            case 19:
                AccountSession.SessionState sessionState = (AccountSession.SessionState) value;
                Intrinsics.checkNotNullParameter(sessionState, "it");
                // Authorized shows the indication screen, Loading shows fingerprint entry with
                // login, and Unauthorized shows passcode entry. These are compared by equality
                // with the state singletons.
                if (Intrinsics.areEqual(sessionState, AccountSession.SessionState.Authorized.INSTANCE)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication));
                }
                if (Intrinsics.areEqual(sessionState, AccountSession.SessionState.Loading.INSTANCE)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_enter_fingerprint_with_login));
                }
                if (Intrinsics.areEqual(sessionState, AccountSession.SessionState.Unauthorized.INSTANCE)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_enter_passcode));
                }
                throw new NoWhenBranchMatchedException();
            case 20:
                // Same shape as kind 14, but produces the quick flow coordinator's LoggedIn state.
                LoginController it20 = (LoginController) value;
                Intrinsics.checkNotNullParameter(it20, "it");
                return new QuickFlowCoordinator.AuthState.LoggedIn(it20);
            case 21:
                // The Boolean is only null-checked. Both true and false map to the same LoggedOut
                // singleton.
                Boolean it21 = (Boolean) value;
                Intrinsics.checkNotNullParameter(it21, "it");
                return QuickFlowCoordinator.AuthState.LoggedOut.INSTANCE;
            case 22:
                ScopeLockState it22 = (ScopeLockState) value;
                Intrinsics.checkNotNullParameter(it22, "it");
                // Locked and Idle count as authorized and LoggedOut as unauthorized, each wrapped
                // in RxOptional. Pending gives an empty optional, so it produces no session state.
                if (it22 instanceof ScopeLockState.Locked || Intrinsics.areEqual(it22, ScopeLockState.Idle.INSTANCE)) {
                    return new RxOptional(AccountSession.SessionState.Authorized.INSTANCE);
                }
                if (it22 instanceof ScopeLockState.LoggedOut) {
                    return new RxOptional(AccountSession.SessionState.Unauthorized.INSTANCE);
                }
                if (it22 instanceof ScopeLockState.Pending) {
                    return DxExtensionsKt.emptyOptional();
                }
                throw new NoWhenBranchMatchedException();
            case 24:
                ScopeLockState.Locked it23 = (ScopeLockState.Locked) value;
                Intrinsics.checkNotNullParameter(it23, "it");
                return it23.value;
            case 25:
                // Returns the account currency object unchanged. Kind 26 below reduces it to its
                // currency code.
                AccountData it24 = (AccountData) value;
                Intrinsics.checkNotNullParameter(it24, "it");
                return it24.getAccountCurrency();
            case 26:
                AccountData it25 = (AccountData) value;
                Intrinsics.checkNotNullParameter(it25, "it");
                return it25.getAccountCurrency().getCurrencyCode();
            case 27:
                InstrumentSearch.SearchState it26 = (InstrumentSearch.SearchState) value;
                Intrinsics.checkNotNullParameter(it26, "it");
                // Nothing typed yet: no progress and no answer. A typed or sent query waits for
                // the server with the progress shown; an answer shows its rows, or the
                // nothing-found label when it has none.
                if (Intrinsics.areEqual(it26, InstrumentSearch.SearchState.Empty.INSTANCE)) {
                    return SearchScreenState.Undefined.INSTANCE;
                }
                if (it26 instanceof InstrumentSearch.SearchState.Typing
                        || it26 instanceof InstrumentSearch.SearchState.Submitted) {
                    return SearchScreenState.Visible.INSTANCE;
                }
                if (it26 instanceof InstrumentSearch.SearchState.HasResult) {
                    return ((InstrumentSearch.SearchState.HasResult) it26).getInstruments().isEmpty()
                            ? SearchScreenState.Hidden.INSTANCE
                            : SearchScreenState.Ready.INSTANCE;
                }
                // A search state outside the four kinds matched above reaches this throw.
                throw new NoWhenBranchMatchedException();
            case 28:
                // Takes the first element of the pair and casts it to AccountTO. The second
                // element is ignored.
                Pair it27 = (Pair) value;
                Intrinsics.checkNotNullParameter(it27, "it");
                return (AccountTO) it27.getFirst();
            case 30:
                // This branch has no null check of its own. Any event that is not Loading is cast
                // to Success, so another event type throws ClassCastException.
                ScreenEvent instrumentsResponse = (ScreenEvent) value;
                if (instrumentsResponse instanceof ScreenEvent.Loading) {
                    return new Optional.None();
                }
                ArrayList instruments = new ArrayList();
                // Each instrument becomes one InstrumentSearchData holding only its symbol and
                // description, in server order.
                for (InstrumentTO instrumentTO : ((InstrumentsResponseTO) ((ScreenEvent.Success) instrumentsResponse).response).instruments) {
                    instruments.add(new InstrumentSearchData(instrumentTO.symbol, instrumentTO.description));
                }
                return new Optional.Some(instruments);
            default:
                // Reached by kind 29 and by every kind without a case, including 17, 23 and any
                // code outside 0 to 30. All of them return the second element of a Pair, cast to
                // OrderTO.
                Pair it28 = (Pair) value;
                Intrinsics.checkNotNullParameter(it28, "it");
                return (OrderTO) it28.getSecond();
        }
    }

    @Override
    public boolean test(Object value) {
        switch (this.kind) {
            case 17:
                ScopeLockState it = (ScopeLockState) value;
                Intrinsics.checkNotNullParameter(it, "it");
                // For example, Pending, Idle and LoggedOut states all return false, while any
                // Locked state returns true whatever its value.
                return it instanceof ScopeLockState.Locked;
            default:
                ScopeLockState it2 = (ScopeLockState) value;
                Intrinsics.checkNotNullParameter(it2, "it");
                // This has the same result as kind 17, so kind 23 and any other kind called here
                // filter for Locked states as well.
                return it2 instanceof ScopeLockState.Locked;
        }
    }

    public ResponseMapper(int i) {
        // The code is stored without a range check. A code with no matching case in apply or test
        // is handled by that method's default branch.
        this.kind = i;
    }
}
