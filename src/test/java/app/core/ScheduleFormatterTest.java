/*
 * Checks three jobs of ScheduleFormatter.INSTANCE. It prints a TimeRange as zero-padded hours and
 * minutes, merges TimeRange values into a list sorted by start, and counts the days of a DayRange.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

public class ScheduleFormatterTest {

    /**
     * Builds each TimeRange from whole hours and minutes, so every expected value reads as two
     * clock times.
     */
    private static TimeRange range(int fromHour, int fromMinute, int toHour, int toMinute) {
        return new TimeRange(LocalTime.of(fromHour, fromMinute), LocalTime.of(toHour, toMinute));
    }

    @Test
    public void timeRangePrintsPaddedHoursAndMinutes() {
        assertEquals("09:05–17:30", ScheduleFormatter.INSTANCE.formatTimeRange(range(9, 5, 17, 30)));
    }

    @Test
    public void overlappingRangesMergeAndDisjointOnesSortByStart() {
        // 09:00–12:00 and 11:00–14:00 overlap by an hour, so they collapse into the single range
        // 09:00–14:00.
        assertEquals(Collections.singletonList(range(9, 0, 14, 0)),
                ScheduleFormatter.INSTANCE.mergeTimeRanges(range(9, 0, 12, 0), range(11, 0, 14, 0)));
        // Disjoint ranges passed in reverse order come back sorted by start, 08:00 before 15:00,
        // and are not joined.
        assertEquals(Arrays.asList(range(8, 0, 9, 0), range(15, 0, 16, 0)),
                ScheduleFormatter.INSTANCE.mergeTimeRanges(range(15, 0, 16, 0), range(8, 0, 9, 0)));
    }

    @Test
    public void dayOffsetCountsInclusiveDaysAndAWrappedRangeGivesMinusOne() {
        // Both ends count: Monday, Tuesday and Wednesday give 3.
        assertEquals(3, ScheduleFormatter.INSTANCE.getDayOffset(
                new DayRange(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), Locale.UK));
        // Saturday to Monday runs past the end of the week, and that case gives -1 rather than a
        // day count.
        assertEquals(-1, ScheduleFormatter.INSTANCE.getDayOffset(
                new DayRange(DayOfWeek.SATURDAY, DayOfWeek.MONDAY), Locale.UK));
    }
}
