/*
 * A single reactive Function whose behaviour is chosen by the integer kind given at construction.
 * apply casts the result of map, which switches on kind and casts the input to the type that case
 * expects. The static constants bind each kind to an instance, so a wrong input type fails with
 * ClassCastException. Case 0 turns a symbol's trading hours into display rows in the device's
 * current UTC offset. The other cases convert watchlist, portfolio, chart, navigation and
 * load-state values, and any throwable from a case, checked or not, is rethrown unchanged.
 */
package app.core;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

public final class TradingHoursStateMapper<T, R> implements Function<T, R> {
    /**
     * Picks the branch in map: values 0 to 28 each have their own case, and any other value, 29
     * included, falls to the default load-state mapping.
     */
    public final int kind;

    public TradingHoursStateMapper(int i) { this.kind = i; }

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(T value) {
        // The cast is unchecked, so a mismatch between the case's real result and R surfaces only
        // where the caller uses the value.
        return (R) map(value);
    }

    private Object map(Object o) {
        try {
            // PUBLIC is the fallback in case 6 and the filter value in case 21.
            WatchlistType defaultType = WatchlistType.PUBLIC;
            int kind = this.kind;
            // selectedType and pageIndex start at null and 0; only cases 6 and 7 change them.
            WatchlistType selectedType = null;
            int pageIndex = 0;
            switch (kind) {
            case 0: {
                SymbolDetailsResultData symbolDetailsResultData = (SymbolDetailsResultData) o;
                // Each case begins with a Kotlin null check that throws NullPointerException
                // naming the parameter when the input is null.
                Intrinsics.checkNotNullParameter(symbolDetailsResultData, "symbolDetailsResult");
                List<DayTradingHoursData> tradingHours = symbolDetailsResultData.getInstrumentDetails().getTradingHours();
                // The French locale is passed to groupByDayRanges below whatever the device locale
                // is.
                Locale locale = Locale.FRANCE;
                Intrinsics.checkNotNullExpressionValue(locale, "FRANCE");
                ZoneId systemDefault = ZoneId.systemDefault();
                Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault()");
                Intrinsics.checkNotNullParameter(tradingHours, "<this>");
                // rows receives one TradingHoursEntry per day group, in the order the grouping
                // returns them.
                ArrayList rows = new ArrayList<>();
                List<DayTradingHoursData> filledWeek = ScheduleFormatter.INSTANCE.fillMissingDays(tradingHours);
                // localDays maps each DayOfWeek to its schedule converted to local time, filled in
                // by the loop.
                HashMap localDays = new HashMap<>();
                // The offset is computed once for the current instant and applied to every session
                // of the week.
                ZoneOffset zoneOffset = systemDefault.getRules().getOffset(Instant.now());
                List<DayTradingHoursData> week = ScheduleFormatter.INSTANCE.fillMissingDays(filledWeek);
                // The cursor holds the day being processed in mondaySchedule, and isOpen is set
                // once the walk wraps from the last day in weekDays back to the first.
                TradingHours cursor = new TradingHours(week);
                // carryOver holds the part of the previous day's session that ran past local
                // midnight; it is null when nothing spilled over.
                TimeRange carryOver = null;
                int step = 0;
                // Walks the week (at most nine steps) moving sessions that cross midnight into the next day
                while (!cursor.isOpen || carryOver != null) {
                    int nextStep = step + 1;
                    // Steps 0 to 8 run and the tenth pass breaks out, so the loop ends even if a
                    // day keeps leaving carry-over after the wrap.
                    if (step > 8) {
                        break;
                    }
                    DayTradingHoursData day = (DayTradingHoursData) cursor.mondaySchedule;
                    ResultTime split;
                    if (!day.getTimeRanges().isEmpty()) {
                        Iterable sessions = day.getTimeRanges();
                        Intrinsics.checkNotNullExpressionValue(zoneOffset, "zoneOffset");
                        // Finds the previous weekday in weekDays; index 0 wraps to position 6, the
                        // last day of the list.
                        int index = ((List) cursor.weekDays).indexOf(((DayTradingHoursData) cursor.mondaySchedule).getDayOfWeek());
                        DayTradingHoursData previousDay;
                        if (index > 0) {
                            List days = (List) cursor.weekDays;
                            index--;
                            previousDay = cursor.getSchedule((DayOfWeek) days.get(index));
                        } else {
                            previousDay = cursor.getSchedule((DayOfWeek) ((List) cursor.weekDays).get(6));
                        }
                        List<TimeRange> previousSessions = previousDay.getTimeRanges();
                        // True unless the previous day has exactly one session and that session
                        // covers the full day.
                        boolean previousNotWholeDay = !(previousSessions.size() == 1
                                ? ScheduleFormatter.INSTANCE.isFullDay(previousSessions.get(0)) : false);
                        ArrayList<TimeRange> ranges = new ArrayList<>();
                        TimeRange overflow = null;
                        for (TimeRange session : (Iterable<TimeRange>) sessions) {
                            // Session times are treated as UTC and moved to the same instants at
                            // the local offset; for example 22:00 to 06:00 UTC at +02:00 becomes
                            // 00:00 to 08:00.
                            OffsetTime utcStart = session.getStart().atOffset(ZoneOffset.UTC);
                            OffsetTime utcEnd = session.getEnd().atOffset(ZoneOffset.UTC);
                            OffsetTime localStart = utcStart.withOffsetSameInstant(zoneOffset);
                            OffsetTime localEnd = utcEnd.withOffsetSameInstant(zoneOffset);
                            // Rebuilding from hour, minute and second drops the offset and any
                            // nanoseconds.
                            LocalTime correctedStartTime = LocalTime.of(localStart.getHour(), localStart.getMinute(),
                                    localStart.getSecond());
                            LocalTime correctedEndTime = LocalTime.of(localEnd.getHour(), localEnd.getMinute(),
                                    localEnd.getSecond());
                            ResultTime sessionSplit;
                            // A local start after the local end means the session crosses
                            // midnight. It is split into start to 23:59:59 today and 00:00:00 to
                            // end plus one second for the next day. For example, 20:00 to 23:00
                            // UTC at +03:00 is 23:00 to 02:00 local, giving 23:00 to 23:59:59 and
                            // 00:00:00 to 02:00:01.
                            if (correctedStartTime.isAfter(correctedEndTime)) {
                                Intrinsics.checkNotNullExpressionValue(correctedEndTime, "correctedEndTime");
                                LocalTime endOfTheDayTime = LocalTime.of(23, 59, 59);
                                LocalTime beginningOfTheDayTime = LocalTime.of(0, 0, 0);
                                Intrinsics.checkNotNullExpressionValue(endOfTheDayTime, "endOfTheDayTime");
                                TimeRange todayPart = new TimeRange(correctedStartTime, endOfTheDayTime);
                                Intrinsics.checkNotNullExpressionValue(beginningOfTheDayTime, "beginningOfTheDayTime");
                                LocalTime nextDayEnd = correctedEndTime.plusSeconds(1L);
                                Intrinsics.checkNotNullExpressionValue(nextDayEnd, "correctedEndTime.plusSeconds(1)");
                                TimeRange nextDayPart = new TimeRange(beginningOfTheDayTime, nextDayEnd);
                                List todayRanges = Collections.singletonList(todayPart);
                                sessionSplit = new ResultTime(todayRanges, nextDayPart);
                            } else {
                                Intrinsics.checkNotNullExpressionValue(correctedEndTime, "correctedEndTime");
                                // A session that stays within one local day keeps both converted
                                // times and leaves no overflow.
                                List todayRanges = Collections.singletonList(new TimeRange(correctedStartTime, correctedEndTime));
                                sessionSplit = new ResultTime(todayRanges, null);
                            }
                            // A full-day session is kept in its original, unconverted times when
                            // the previous day is a single full-day session; the overflow from the
                            // converted split is still carried forward.
                            if (ScheduleFormatter.INSTANCE.isFullDay(session) && !previousNotWholeDay) {
                                List wholeDay = Collections.singletonList(session);
                                TimeRange sessionOverflow = sessionSplit.getRemainingTimeRange();
                                sessionSplit = new ResultTime(wholeDay, sessionOverflow);
                            }
                            ranges.addAll(sessionSplit.getCorrectedTimeRanges());
                            // overflow is replaced on every session, so only the last session's
                            // carry-over reaches the next day.
                            overflow = sessionSplit.getRemainingTimeRange();
                        }
                        split = new ResultTime(ranges, overflow);
                    } else {
                        EmptyList empty = EmptyList.INSTANCE;
                        // A day with no sessions gives no ranges and no carry-over.
                        split = new ResultTime(empty, null);
                    }
                    List dayRanges = split.getCorrectedTimeRanges();
                    // The previous day's carry-over becomes this day's only range if there are
                    // none. Otherwise it is merged with the first range through mergeTimeRanges,
                    // and the remaining ranges keep their order.
                    if (carryOver != null) {
                        if (dayRanges.isEmpty()) {
                            dayRanges = Collections.singletonList(carryOver);
                        } else if (dayRanges.size() == 1) {
                            dayRanges = ScheduleFormatter.INSTANCE.mergeTimeRanges((TimeRange) dayRanges.get(0), carryOver);
                        } else {
                            ArrayList merged = new ArrayList<>();
                            List<TimeRange> head = ScheduleFormatter.INSTANCE.mergeTimeRanges((TimeRange) dayRanges.get(0), carryOver);
                            List rest = dayRanges.subList(1, dayRanges.size());
                            merged.addAll(head);
                            merged.addAll(rest);
                            dayRanges = merged;
                        }
                    }
                    // A day counts as trading when it has any range after the merge, including a
                    // range that came only from carry-over.
                    boolean isTrading = !dayRanges.isEmpty();
                    DayOfWeek dayOfWeek = day.getDayOfWeek();
                    DayTradingHoursData localDay = new DayTradingHoursData(dayOfWeek, dayRanges, isTrading);
                    // Keyed by day of week, so when a day is visited again after the wrap, the
                    // later result replaces the earlier one.
                    localDays.put(day.getDayOfWeek(), localDay);
                    // This day's overflow is what the next iteration merges in.
                    carryOver = split.getRemainingTimeRange();
                    int currentIndex = ((List) cursor.weekDays).indexOf(((DayTradingHoursData) cursor.mondaySchedule).getDayOfWeek());
                    DayTradingHoursData nextDay;
                    // Moving on from index 6 wraps to the first day and sets isOpen, so the loop
                    // can end once no carry-over is pending.
                    if (currentIndex < 6) {
                        List days = (List) cursor.weekDays;
                        currentIndex++;
                        nextDay = cursor.getSchedule((DayOfWeek) days.get(currentIndex));
                    } else {
                        cursor.isOpen = true;
                        nextDay = cursor.getSchedule((DayOfWeek) ((List) cursor.weekDays).get(0));
                    }
                    // Advancing the cursor here is what moves the walk forward; without it the
                    // same day would be processed on every step.
                    cursor.mondaySchedule = nextDay;
                    step = nextStep;
                }
                // HashMap values have no defined order. groupByDayRanges receives them as they
                // come, and its result is cast to LinkedHashMap, so row order follows that result.
                Collection values = localDays.values();
                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) PriceFormatterKt.groupByDayRanges(
                        new ArrayList<DayTradingHoursData>(values), locale)).entrySet()) {
                    DayRange label = (DayRange) entry.getKey();
                    List displayRanges;
                    // Only the first day in each group is read, so its tradability and sessions
                    // stand for every day in the group.
                    if (((DayTradingHoursData) ((List) entry.getValue()).get(0)).isTradable()) {
                        List<TimeRange> sessions = ((DayTradingHoursData) ((List) entry.getValue()).get(0)).getTimeRanges();
                        if (sessions.size() > 1) {
                            // collectionSizeOrDefault gives the list size here, because sessions
                            // is a Collection; the default of 10 applies only to other iterables.
                            int capacity = CollectionsKt.collectionSizeOrDefault(sessions, 10);
                            ArrayList formatted = new ArrayList<>(capacity);
                            Iterator<TimeRange> iterator = sessions.iterator();
                            while (iterator.hasNext()) {
                                formatted.add(ScheduleFormatter.INSTANCE.formatTimeRange(iterator.next()));
                            }
                            displayRanges = formatted;
                        } else {
                            // Exactly one session becomes a one-item list; no sessions gives an
                            // empty list.
                            displayRanges = sessions.size() == 1
                                    ? Collections.singletonList(ScheduleFormatter.INSTANCE.formatTimeRange(sessions.get(0))) : EmptyList.INSTANCE;
                        }
                    } else {
                        displayRanges = EmptyList.INSTANCE;
                    }
                    // Non-tradable groups get an empty time list with closed set to true.
                    boolean closed = !((DayTradingHoursData) ((List) entry.getValue()).get(0)).isTradable();
                    rows.add(new TradingHoursEntry(label, displayRanges, closed));
                }
                return rows;
            }
            case 1: {
                List it2 = (List) o;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Wraps the rows produced by case 0 in a TradingHoursState.
                return new TradingHoursState(it2);
            }
            case 2: {
                ChartParams p0 = (ChartParams) o;
                Intrinsics.checkNotNullParameter(p0, "it");
                // Cases 2 and 3 do the same thing: both hand the params to ChartParamsMapper.map.
                return ChartParamsMapper.map(p0);
            }
            case 3: {
                ChartParams p0 = (ChartParams) o;
                Intrinsics.checkNotNullParameter(p0, "it");
                return ChartParamsMapper.map(p0);
            }
            case 4: {
                AccountData p0 = (AccountData) o;
                Intrinsics.checkNotNullParameter(p0, "it");
                // Returns the account data unchanged after the null check, as case 28 does.
                return p0;
            }
            case 5: {
                Collection collection = (List) o;
                Intrinsics.checkNotNullParameter(collection, "it");
                // Maps a non-empty list to true and an empty list to false.
                return !collection.isEmpty();
            }
            case 6: {
                Iterable listScreenData = (List) o;
                Intrinsics.checkNotNullParameter(listScreenData, "listScreenData");
                Iterator iterator3 = listScreenData.iterator();
                Object next4;
                // Finds the first screen data marked active; if the list is empty or nothing is
                // active, next4 ends as null.
                do {
                    if (!iterator3.hasNext()) {
                        next4 = null;
                        break;
                    }
                    next4 = iterator3.next();
                } while (!((WatchlistScreenData) next4).isActive());
                WatchlistScreenData watchlistScreenData = (WatchlistScreenData) next4;
                if (watchlistScreenData != null) {
                    selectedType = watchlistScreenData.getType();
                }
                // Falls back to PUBLIC when no watchlist is active or the active one has no type.
                return selectedType != null ? selectedType : defaultType;
            }
            case 7: {
                WatchlistType watchlistType2 = (WatchlistType) o;
                Intrinsics.checkNotNullParameter(watchlistType2, "it");
                // Ordinal 0 maps to page 1 and ordinal 1 to page 0; any further constant throws
                // NoWhenBranchMatchedException.
                int ordinal = watchlistType2.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    pageIndex = 1;
                }
                return pageIndex;
            }
            case 8: {
                PortfolioStateContract.PortfolioState holderState = (PortfolioStateContract.PortfolioState) o;
                Intrinsics.checkNotNullParameter(holderState, "state");
                NavigationDirection direction;
                // Loading wraps the loading directions in a single-instance direction. Only the
                // Loaded singleton maps to the loaded directions through getDx, and any other
                // state throws.
                if (holderState instanceof PortfolioStateContract.PortfolioState.Loading) {
                    NavDirections directions = OrderNavDirections.loadingDirections();
                    direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                } else {
                    if (!Intrinsics.areEqual(holderState, PortfolioStateContract.PortfolioState.Loaded.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    direction = DxExtensionsKt.getDx(OrderNavDirections.loadedDirections());
                }
                return direction;
            }
            case 9: {
                Boolean isLoaded = (Boolean) o;
                Intrinsics.checkNotNullParameter(isLoaded, "isLoaded");
                // True maps to Loading and false to Loaded, the same mapping as case 17.
                return isLoaded.booleanValue() ? PortfolioStateContract.PortfolioState.Loading.INSTANCE
                        : PortfolioStateContract.PortfolioState.Loaded.INSTANCE;
            }
            case 10: {
                Iterable iterable3 = (List) o;
                Intrinsics.checkNotNullParameter(iterable3, "it");
                int capacity = CollectionsKt.collectionSizeOrDefault(iterable3, 10);
                // Collects each watchlist's name in list order into a list sized to the input;
                // case 22 does the same.
                ArrayList list2 = new ArrayList<>(capacity);
                for (WatchlistScreenData watchlistScreenData : (Iterable<WatchlistScreenData>) iterable3) {
                    list2.add(watchlistScreenData.getName());
                }
                return list2;
            }
            case 11: {
                PrivateWatchlistState privateWatchlistState = (PrivateWatchlistState) o;
                Intrinsics.checkNotNullParameter(privateWatchlistState, "it");
                return privateWatchlistState.getWatchlists();
            }
            case 12: {
                List p2 = (List) o;
                Intrinsics.checkNotNullParameter(p2, "it");
                return new PrivateWatchlistState(p2);
            }
            case 13: {
                ActionResult result = (ActionResult) o;
                Intrinsics.checkNotNullParameter(result, "result");
                Single single;
                // A failure becomes an error Single instead of a thrown exception, while cases 15
                // and 20 throw the error directly.
                if (result instanceof ActionResult.Failure) {
                    single = Single.error(((ActionResult.Failure) result).getError());
                } else {
                    if (!(result instanceof ActionResult.Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    WatchlistScreenData screenData = TradingUtils.INSTANCE.toWatchlistScreenData(
                            (WatchlistDescriptionData) ((ActionResult.Success) result).getValue());
                    // A success is converted to screen data and emitted as a Single that succeeds
                    // at once.
                    single = new SingleJust<>(screenData);
                }
                return single;
            }
            case 14: {
                Iterable iterable2 = (List) o;
                Intrinsics.checkNotNullParameter(iterable2, "listScreenData");
                ArrayList list3 = new ArrayList<>();
                for (Object watchlistScreenData2 : iterable2) {
                    // Keeps only PRIVATE watchlists, in their original order.
                    if (((WatchlistScreenData) watchlistScreenData2).getType() == WatchlistType.PRIVATE) {
                        list3.add(watchlistScreenData2);
                    }
                }
                return list3;
            }
            case 15: {
                ActionResult result2 = (ActionResult) o;
                Intrinsics.checkNotNullParameter(result2, "it");
                if (result2 instanceof ActionResult.Failure) {
                    // The stored error is thrown as is, and the catch at the end of map passes it
                    // on without wrapping.
                    throw ((ActionResult.Failure) result2).getError();
                }
                if (!(result2 instanceof ActionResult.Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                return TradingUtils.INSTANCE.toWatchlistScreenData((WatchlistDescriptionData) ((ActionResult.Success) result2).getValue());
            }
            case 16: {
                PortfolioStateContract.PortfolioState portfolioState = (PortfolioStateContract.PortfolioState) o;
                Intrinsics.checkNotNullParameter(portfolioState, "state");
                NavigationDirection direction;
                // Same mapping as case 8.
                if (portfolioState instanceof PortfolioStateContract.PortfolioState.Loading) {
                    NavDirections directions = OrderNavDirections.loadingDirections();
                    direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                } else {
                    if (!Intrinsics.areEqual(portfolioState, PortfolioStateContract.PortfolioState.Loaded.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    direction = DxExtensionsKt.getDx(OrderNavDirections.loadedDirections());
                }
                return direction;
            }
            case 17: {
                Boolean isLoaded = (Boolean) o;
                Intrinsics.checkNotNullParameter(isLoaded, "isLoaded");
                return isLoaded.booleanValue() ? PortfolioStateContract.PortfolioState.Loading.INSTANCE
                        : PortfolioStateContract.PortfolioState.Loaded.INSTANCE;
            }
            case 18: {
                List p3 = (List) o;
                Intrinsics.checkNotNullParameter(p3, "it");
                return new PublicWatchlistState(p3);
            }
            case 19: {
                WatchlistWithInstruments2 watchlistWithInstruments = (WatchlistWithInstruments2) o;
                Intrinsics.checkNotNullParameter(watchlistWithInstruments, "it");
                WatchlistDescriptionData description = watchlistWithInstruments.getWatchlistDescriptionData();
                // Rebuilds the description with 0 as the first argument and true as the third,
                // keeping the name, active flag and instrument list.
                return new WatchlistWithInstruments2(
                        new WatchlistDescriptionData(0, description.getName(), true, description.getActive()),
                        watchlistWithInstruments.getInstruments());
            }
            case 20: {
                ActionResult result3 = (ActionResult) o;
                Intrinsics.checkNotNullParameter(result3, "it");
                if (result3 instanceof ActionResult.Failure) {
                    throw ((ActionResult.Failure) result3).getError();
                }
                if (!(result3 instanceof ActionResult.Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                return TradingUtils.INSTANCE.toWatchlistScreenData((WatchlistDescriptionData) ((ActionResult.Success) result3).getValue());
            }
            case 21: {
                Iterable iterable4 = (List) o;
                Intrinsics.checkNotNullParameter(iterable4, "listScreenData");
                ArrayList list4 = new ArrayList<>();
                for (Object watchlistScreenData3 : iterable4) {
                    // Keeps only watchlists whose type is the default PUBLIC.
                    if (((WatchlistScreenData) watchlistScreenData3).getType() == defaultType) {
                        list4.add(watchlistScreenData3);
                    }
                }
                return list4;
            }
            case 22: {
                Iterable iterable5 = (List) o;
                Intrinsics.checkNotNullParameter(iterable5, "it");
                int capacity = CollectionsKt.collectionSizeOrDefault(iterable5, 10);
                ArrayList list5 = new ArrayList<>(capacity);
                for (WatchlistScreenData watchlistScreenData : (Iterable<WatchlistScreenData>) iterable5) {
                    list5.add(watchlistScreenData.getName());
                }
                return list5;
            }
            case 23: {
                PublicWatchlistState publicWatchlistState = (PublicWatchlistState) o;
                Intrinsics.checkNotNullParameter(publicWatchlistState, "it");
                return publicWatchlistState.getWatchlists();
            }
            case 24: {
                WatchlistWithInstruments2 p4 = (WatchlistWithInstruments2) o;
                Intrinsics.checkNotNullParameter(p4, "it");
                // Cases 24 and 25 both return the instrument list unchanged.
                return p4.getInstruments();
            }
            case 25: {
                WatchlistWithInstruments2 watchlistWithInstruments2 = (WatchlistWithInstruments2) o;
                Intrinsics.checkNotNullParameter(watchlistWithInstruments2, "it");
                return watchlistWithInstruments2.getInstruments();
            }
            case 26: {
                SessionState.Destination p0 = (SessionState.Destination) o;
                Intrinsics.checkNotNullParameter(p0, "it");
                NavigationDirection direction;
                // The Watchlist destination wraps the show_watchlist action in a single-instance
                // direction. Indication passes the show_indication action through getDx, and any
                // other destination throws.
                if (Intrinsics.areEqual(p0, SessionState.Destination.Watchlist.INSTANCE)) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.show_watchlist);
                    direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                } else {
                    if (!Intrinsics.areEqual(p0, SessionState.Destination.Indication.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    direction = DxExtensionsKt.getDx(
                            new ActionOnlyNavDirections(com.taldalin.dx.R.id.show_indication));
                }
                return direction;
            }
            case 27: {
                Optional p5 = (Optional) o;
                Intrinsics.checkNotNullParameter(p5, "it");
                SessionState.Destination destination;
                // A present value leads to Watchlist and an absent one to Indication; any other
                // Optional subtype throws.
                if (p5 instanceof Optional.Some) {
                    destination = SessionState.Destination.Watchlist.INSTANCE;
                } else {
                    if (!(p5 instanceof Optional.None)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    destination = SessionState.Destination.Indication.INSTANCE;
                }
                return destination;
            }
            case 28: {
                AccountData p6 = (AccountData) o;
                Intrinsics.checkNotNullParameter(p6, "it");
                return p6;
            }
            default: {
                // Reached by every kind not matched above, including negative values. Only the
                // Empty and Loading singletons are mapped, and any other state throws
                // NoWhenBranchMatchedException.
                WatchlistLoadStatus.State state = (WatchlistLoadStatus.State) o;
                Intrinsics.checkNotNullParameter(state, "it");
                UiState uiState;
                if (Intrinsics.areEqual(state, WatchlistLoadStatus.State.Empty.INSTANCE)) {
                    uiState = UiState.Empty.INSTANCE;
                } else {
                    if (!Intrinsics.areEqual(state, WatchlistLoadStatus.State.Loading.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    uiState = UiState.Loading.INSTANCE;
                }
                return uiState;
            }
            }
        } catch (Throwable thrown) {
            // Every failure from a case, checked or not, leaves map as the original throwable.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the original throwable propagates;
        // the method never returns, and its return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }

    /**
     * Each constant fixes one kind; where type arguments are given they state the input and output
     * of that case.
     */
    public static final TradingHoursStateMapper<SymbolDetailsResultData, List<TradingHoursEntry>> SCHEDULE_FROM_SYMBOL_DETAILS = new TradingHoursStateMapper<>(0);
    public static final TradingHoursStateMapper<List<TradingHoursEntry>, TradingHoursState> WRAP_WATCHLIST_LIST        = new TradingHoursStateMapper<>(1);

    /**
     * Constants without type arguments are raw, so callers get unchecked conversions and no
     * compile-time check of the input type.
     */
    public static final TradingHoursStateMapper CHART_PARAMS_TO_DATA       = new TradingHoursStateMapper(2);
    public static final TradingHoursStateMapper CHART_PARAMS_TO_REQUEST    = new TradingHoursStateMapper(3);
    public static final TradingHoursStateMapper PASS_THROUGH_FIRST         = new TradingHoursStateMapper(4);
    public static final TradingHoursStateMapper NOT_EMPTY_CHECK            = new TradingHoursStateMapper(5);
    public static final TradingHoursStateMapper<List<WatchlistScreenData>, WatchlistType> FIND_SELECTED_WATCHLIST_TYPE
            = new TradingHoursStateMapper<>(6);

    public static final TradingHoursStateMapper<WatchlistType, Integer> WATCHLIST_TYPE_ORDINAL     = new TradingHoursStateMapper<>(7);
    public static final TradingHoursStateMapper<PortfolioStateContract.PortfolioState, NavigationDirection> NAV_FROM_STATE             = new TradingHoursStateMapper<>(8);
    public static final TradingHoursStateMapper<Boolean, PortfolioStateContract.PortfolioState> LOADED_TO_STATE            = new TradingHoursStateMapper<>(9);
    public static final TradingHoursStateMapper SCREEN_DATA_TO_LIST        = new TradingHoursStateMapper(10);
    public static final TradingHoursStateMapper<PrivateWatchlistState, List<WatchlistScreenData>> WATCHLIST_FRAGMENT_ITEMS   = new TradingHoursStateMapper<>(11);
    public static final TradingHoursStateMapper<List<WatchlistScreenData>, PrivateWatchlistState> WRAP_PRIVATE_LIST          = new TradingHoursStateMapper<>(12);
    public static final TradingHoursStateMapper<ActionResult<WatchlistDescriptionData>, Single<WatchlistScreenData>> RESULT_TO_SCREEN_DATA      = new TradingHoursStateMapper<>(13);

    public static final TradingHoursStateMapper<List<WatchlistScreenData>, List<WatchlistScreenData>> FILTER_PRIVATE             = new TradingHoursStateMapper<>(14);
    public static final TradingHoursStateMapper<ActionResult<WatchlistDescriptionData>, WatchlistScreenData> UNWRAP_RESULT              = new TradingHoursStateMapper<>(15);
    public static final TradingHoursStateMapper<PortfolioStateContract.PortfolioState, NavigationDirection> NAV_FROM_STATE_2           = new TradingHoursStateMapper<>(16);
    public static final TradingHoursStateMapper<Boolean, PortfolioStateContract.PortfolioState> LOADED_TO_STATE_2          = new TradingHoursStateMapper<>(17);
    public static final TradingHoursStateMapper<List<WatchlistScreenData>, PublicWatchlistState> WRAP_PUBLIC_LIST           = new TradingHoursStateMapper<>(18);
    public static final TradingHoursStateMapper<WatchlistWithInstruments2, WatchlistWithInstruments2> COPY_WITH_FLAG             = new TradingHoursStateMapper<>(19);
    public static final TradingHoursStateMapper<ActionResult<WatchlistDescriptionData>, WatchlistScreenData> UNWRAP_RESULT_2            = new TradingHoursStateMapper<>(20);
    public static final TradingHoursStateMapper<List<WatchlistScreenData>, List<WatchlistScreenData>> FILTER_BY_TYPE             = new TradingHoursStateMapper<>(21);
    public static final TradingHoursStateMapper SCREEN_DATA_TO_LIST_2      = new TradingHoursStateMapper(22);
    public static final TradingHoursStateMapper<PublicWatchlistState, List<WatchlistScreenData>> PUBLIC_ITEMS               = new TradingHoursStateMapper<>(23);
    public static final TradingHoursStateMapper WATCHLIST_INSTRUMENTS      = new TradingHoursStateMapper(24);

    public static final TradingHoursStateMapper WATCHLIST_INSTRUMENTS_2    = new TradingHoursStateMapper(25);
    public static final TradingHoursStateMapper<SessionState.Destination, NavigationDirection> NAV_FROM_INDICATION        = new TradingHoursStateMapper<>(26);
    public static final TradingHoursStateMapper<Optional<List<MiniChartData>>, SessionState.Destination> OPTIONAL_TO_DESTINATION    = new TradingHoursStateMapper<>(27);
    public static final TradingHoursStateMapper PASS_THROUGH_SECOND        = new TradingHoursStateMapper(28);
    /**
     * Kind 29 has no case of its own and is handled by the default branch.
     */
    public static final TradingHoursStateMapper LOAD_STATE_TO_UI_STATE     = new TradingHoursStateMapper(29);
}
