/*
 * Runs weekly trading-hour data through TradingHoursStateMapper's schedule function and checks the
 * rows it builds. Consecutive days with the same sessions merge into one day range, and days
 * missing from the input become a closed row. Sessions are shown in the JVM default time zone.
 * Each test sets that zone, and restoreZone puts the original back after every test so the change
 * doesn't leak into other tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class TradingHoursStateMapperTest {

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /**
     * Wraps the hours in a symbol-details object the mapper accepts. Every amount is 1.0 and the
     * other lists are empty, so the trading hours are the only input that varies between tests.
     */
    private static SymbolDetailsResultData details(List<DayTradingHoursData> hours) {
        Amount one = PriceFormatterKt.fromDouble(1.0);
        InstrumentDetails instrument = new InstrumentDetails("EUR/USD", "Euro", "FX", "Major", "USD",
                one, one, one, one, one, Collections.emptyList(), hours, Collections.emptyList());
        return new SymbolDetailsResultData(one, one, one, Collections.emptyList(), instrument);
    }

    private static List<TradingHoursEntry> rows(List<DayTradingHoursData> hours) throws Exception {
        return TradingHoursStateMapper.SCHEDULE_FROM_SYMBOL_DETAILS.apply(details(hours));
    }

    @Test
    public void weekdaysGroupIntoOneRowAndTheMissingWeekendIsClosed() throws Exception {
        // With UTC as the default zone, the 09:00–17:00 sessions come out with the same clock
        // times as the input.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        List<DayTradingHoursData> hours = new ArrayList<>();
        for (DayOfWeek d : new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
                DayOfWeek.THURSDAY, DayOfWeek.FRIDAY}) {
            hours.add(new DayTradingHoursData(d, Collections.singletonList(
                    new TimeRange(LocalTime.of(9, 0), LocalTime.of(17, 0))), true));
        }

        List<TradingHoursEntry> rows = rows(hours);

        // Two rows: Monday to Friday share one session list and merge. Saturday and Sunday, absent
        // from the input, merge into one closed row.
        assertEquals(2, rows.size());
        assertEquals(new DayRange(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), rows.get(0).getDayOfWeekRange());
        assertEquals(Collections.singletonList("09:00–17:00"), rows.get(0).getValue());
        assertFalse(rows.get(0).isMarketClosed());
        assertEquals(new DayRange(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY), rows.get(1).getDayOfWeekRange());
        assertTrue(rows.get(1).isMarketClosed());

        // Wrapping the rows for the watchlist gives a horizontal layout and, with open trading
        // days present, a state not marked closed.
        TradingHoursState state = TradingHoursStateMapper.WRAP_WATCHLIST_LIST.apply(rows);
        assertEquals(TradingHoursOrientation.Horizontal, state.getOrientation());
        assertFalse(state.isMarketClosed());
    }

    @Test
    public void aSessionCrossingLocalMidnightMovesItsTailToTheNextDay() throws Exception {
        // Moscow is UTC+3, so Monday 20:00–23:00 becomes 23:00–02:00 local. The hour before
        // midnight stays on Monday as 23:00–23:59, and the rest moves to Tuesday as 00:00–02:00.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        List<DayTradingHoursData> hours = Collections.singletonList(new DayTradingHoursData(DayOfWeek.MONDAY,
                Collections.singletonList(new TimeRange(LocalTime.of(20, 0), LocalTime.of(23, 0))), true));

        List<TradingHoursEntry> rows = rows(hours);

        assertEquals(new DayRange(DayOfWeek.MONDAY, DayOfWeek.MONDAY), rows.get(0).getDayOfWeekRange());
        assertEquals(Collections.singletonList("23:00–23:59"), rows.get(0).getValue());
        assertEquals(new DayRange(DayOfWeek.TUESDAY, DayOfWeek.TUESDAY), rows.get(1).getDayOfWeekRange());
        assertEquals(Collections.singletonList("00:00–02:00"), rows.get(1).getValue());
        // Wednesday through Sunday have no sessions, so the third row is the closed one.
        assertTrue(rows.get(2).isMarketClosed());
    }
}
