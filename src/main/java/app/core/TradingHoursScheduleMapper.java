package app.core;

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

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * The trading-hours mappers of TradingHoursStateMapper (its kinds 0 and 1), split out so the
 * trading-hours widget builds without the watchlist states TradingHoursStateMapper reads: the
 * instrument's weekly hours become grouped rows in the device's time zone, and the rows become
 * the widget's state.
 */
public final class TradingHoursScheduleMapper implements Function {
    public final int kind;

    public TradingHoursScheduleMapper(int i) { this.kind = i; }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            // Turns the instrument's weekly trading hours, read as UTC times, into grouped display
            // rows in the device's time zone.
            case 0: {
                SymbolDetailsResultData symbolDetailsResultData = (SymbolDetailsResultData) o;
                Intrinsics.checkNotNullParameter(symbolDetailsResultData, "symbolDetailsResult");
                List<DayTradingHoursData> tradingHours = symbolDetailsResultData.getInstrumentDetails().getTradingHours();
                // Day labels are always built with the French locale, whatever the device locale
                // is.
                Locale locale = Locale.FRANCE;
                Intrinsics.checkNotNullExpressionValue(locale, "FRANCE");
                ZoneId systemDefault = ZoneId.systemDefault();
                Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault()");
                Intrinsics.checkNotNullParameter(tradingHours, "<this>");
                ArrayList rows = new ArrayList<>();
                List<DayTradingHoursData> filledWeek = ScheduleFormatter.INSTANCE.fillMissingDays(tradingHours);
                HashMap localDays = new HashMap<>();
                // One offset, taken at the current instant, is applied to every day of the week.
                // Days are not converted with their own dates.
                ZoneOffset zoneOffset = systemDefault.getRules().getOffset(Instant.now());
                List<DayTradingHoursData> week = ScheduleFormatter.INSTANCE.fillMissingDays(filledWeek);
                // The wrapped flag is set below once the walk steps past the seventh entry.
                TradingHours cursor = new TradingHours(week);
                TimeRange carryOver = null;
                int step = 0;
                // Walks the week (at most nine steps) moving sessions that cross midnight into the next day
                while (!cursor.isOpen || carryOver != null) {
                    int nextStep = step + 1;
                    // Seven days plus one revisit of the first day, to place the last day's
                    // overflow, need eight steps. This cap ends the walk even if carryOver is
                    // still set.
                    if (step > 8) {
                        break;
                    }
                    DayTradingHoursData day = (DayTradingHoursData) cursor.mondaySchedule;
                    ResultTime split;
                    if (!day.getTimeRanges().isEmpty()) {
                        Iterable sessions = day.getTimeRanges();
                        Intrinsics.checkNotNullExpressionValue(zoneOffset, "zoneOffset");
                        // Position of today in the seven-day list. The day before the first entry
                        // is the seventh entry, index 6.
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
                        // covers the whole day.
                        boolean previousNotWholeDay = !(previousSessions.size() == 1
                                ? ScheduleFormatter.INSTANCE.isFullDay(previousSessions.get(0)) : false);
                        ArrayList<TimeRange> ranges = new ArrayList<>();
                        TimeRange overflow = null;
                        // Each session is moved from UTC to local wall-clock time. The date is
                        // dropped, so a session can now end before it starts.
                        for (TimeRange session : (Iterable<TimeRange>) sessions) {
                            OffsetTime utcStart = session.getStart().atOffset(ZoneOffset.UTC);
                            OffsetTime utcEnd = session.getEnd().atOffset(ZoneOffset.UTC);
                            OffsetTime localStart = utcStart.withOffsetSameInstant(zoneOffset);
                            OffsetTime localEnd = utcEnd.withOffsetSameInstant(zoneOffset);
                            LocalTime correctedStartTime = LocalTime.of(localStart.getHour(), localStart.getMinute(),
                                    localStart.getSecond());
                            LocalTime correctedEndTime = LocalTime.of(localEnd.getHour(), localEnd.getMinute(),
                                    localEnd.getSecond());
                            ResultTime sessionSplit;
                            // A start after the end means the local session crosses midnight.
                            // Example at +03:00: UTC 20:00–23:00 becomes 23:00–02:00. It is split
                            // into 23:00–23:59:59 for today and 00:00–02:00:01 carried to the next
                            // day. Equal start and end are not split.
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
                                List todayRanges = Collections.singletonList(new TimeRange(correctedStartTime, correctedEndTime));
                                sessionSplit = new ResultTime(todayRanges, null);
                            }
                            // A whole-day session keeps its original, unshifted times when the
                            // previous day is also a single whole-day session. The overflow
                            // computed from the shifted times is still carried.
                            if (ScheduleFormatter.INSTANCE.isFullDay(session) && !previousNotWholeDay) {
                                List wholeDay = Collections.singletonList(session);
                                TimeRange sessionOverflow = sessionSplit.getRemainingTimeRange();
                                sessionSplit = new ResultTime(wholeDay, sessionOverflow);
                            }
                            ranges.addAll(sessionSplit.getCorrectedTimeRanges());
                            // Overwritten for every session, so only the last session's overflow
                            // reaches the next day.
                            overflow = sessionSplit.getRemainingTimeRange();
                        }
                        split = new ResultTime(ranges, overflow);
                    } else {
                        // A day without sessions adds nothing of its own, but it can still receive
                        // the previous day's overflow.
                        EmptyList empty = EmptyList.INSTANCE;
                        split = new ResultTime(empty, null);
                    }
                    List dayRanges = split.getCorrectedTimeRanges();
                    // The previous day's overflow starts at midnight. It is therefore combined
                    // through merge with today's first range only; later ranges are kept as they
                    // are.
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
                    // A day that holds only a carried-over part still counts as trading.
                    boolean isTrading = !dayRanges.isEmpty();
                    DayOfWeek dayOfWeek = day.getDayOfWeek();
                    DayTradingHoursData localDay = new DayTradingHoursData(dayOfWeek, dayRanges, isTrading);
                    // Keyed by day. The revisit of the first day after wrapping replaces its
                    // earlier entry with one that includes the last day's overflow.
                    localDays.put(day.getDayOfWeek(), localDay);
                    // Taken after the merge, so this day's overflow reaches only the next
                    // iteration.
                    carryOver = split.getRemainingTimeRange();
                    int currentIndex = ((List) cursor.weekDays).indexOf(((DayTradingHoursData) cursor.mondaySchedule).getDayOfWeek());
                    DayTradingHoursData nextDay;
                    if (currentIndex < 6) {
                        List days = (List) cursor.weekDays;
                        currentIndex++;
                        nextDay = cursor.getSchedule((DayOfWeek) days.get(currentIndex));
                    } else {
                        // Stepping past the seventh entry marks the wrap. The loop then ends
                        // unless an overflow still has to be placed.
                        cursor.isOpen = true;
                        nextDay = cursor.getSchedule((DayOfWeek) ((List) cursor.weekDays).get(0));
                    }
                    cursor.mondaySchedule = nextDay;
                    step = nextStep;
                }
                // Values come in HashMap order. The rows follow the order of the map that
                // groupByHours returns.
                Collection values = localDays.values();
                for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) PriceFormatterKt.groupByDayRanges(
                        new ArrayList<DayTradingHoursData>(values), locale)).entrySet()) {
                    DayRange label = (DayRange) entry.getKey();
                    List displayRanges;
                    // Only the first day of each group is read. Its trading flag and sessions
                    // stand for the whole group.
                    if (((DayTradingHoursData) ((List) entry.getValue()).get(0)).isTradable()) {
                        List<TimeRange> sessions = ((DayTradingHoursData) ((List) entry.getValue()).get(0)).getTimeRanges();
                        // Several sessions are each formatted. A single session becomes a one-item
                        // list, and none gives an empty list.
                        if (sessions.size() > 1) {
                            int capacity = sessions.size();
                            ArrayList formatted = new ArrayList<>(capacity);
                            Iterator<TimeRange> iterator = sessions.iterator();
                            while (iterator.hasNext()) {
                                formatted.add(ScheduleFormatter.INSTANCE.formatTimeRange(iterator.next()));
                            }
                            displayRanges = formatted;
                        } else {
                            displayRanges = sessions.size() == 1
                                    ? Collections.singletonList(ScheduleFormatter.INSTANCE.formatTimeRange(sessions.get(0))) : EmptyList.INSTANCE;
                        }
                    } else {
                        displayRanges = EmptyList.INSTANCE;
                    }
                    // A closed row always carries an empty range list.
                    boolean closed = !((DayTradingHoursData) ((List) entry.getValue()).get(0)).isTradable();
                    rows.add(new TradingHoursEntry(label, displayRanges, closed));
                }
                return rows;
            }

            // Up to three rows fit side by side, four or more go one under the other; no rows at
            // all hide the widget.
            case 1: {
                List<TradingHoursEntry> rows = (List<TradingHoursEntry>) o;
                Intrinsics.checkNotNullParameter(rows, "it");
                TradingHoursOrientation orientation = rows.size() <= 3
                        ? TradingHoursOrientation.Horizontal : TradingHoursOrientation.Vertical;
                return new TradingHoursState(rows, orientation, rows.isEmpty());
            }
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    public static final Function<SymbolDetailsResultData, List<TradingHoursEntry>> fromSymbolDetails =
            (Function) new TradingHoursScheduleMapper(0);
    public static final Function<List<TradingHoursEntry>, TradingHoursState> toState =
            (Function) new TradingHoursScheduleMapper(1);
}
