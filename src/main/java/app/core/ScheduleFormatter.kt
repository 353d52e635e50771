/*
 * Formats and combines trading-schedule data: day ranges become labels through string resources,
 * time ranges become HH:mm–HH:mm text, overlapping time ranges are merged, and a week's day list
 * is completed with closed days. getDayOffset counts the days a range spans in the locale's week
 * order and decides which label formatDayRange builds.
 */
package app.core

import android.content.Context
import androidx.annotation.StringRes
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.Locale

object ScheduleFormatter {

    fun formatDayRange(
        dayRange: DayRange,
        context: Context,
        @StringRes singleDayResId: Int,
        @StringRes multiDayResId: Int,
        dayNameLength: Int = 2,
        type: Int?
    ): String {
        return when {
            // One day gives the full enum name in title case, e.g. MONDAY becomes Monday; two days
            // use the single-day resource, and any other count, including -1 for a reversed range,
            // the multi-day one.
            getDayOffset(dayRange) == 1 -> dayRange.startDay.toString().lowercase().replaceFirstChar { it.uppercase() }
            getDayOffset(dayRange) == 2 -> formatDaysWithResource(dayRange, context, singleDayResId, dayNameLength)
            else -> formatDaysWithResource(dayRange, context, multiDayResId, dayNameLength)
        }
    }

    /**
     * If Monday maps to 0 and Wednesday to 2, Monday to Wednesday gives 2 - 0 + 1 = 3; an end
     * before the start in that order gives -1.
     */
    fun getDayOffset(dayRange: DayRange, locale: Locale = Locale.getDefault()): Int {
        val firstDayOfWeekMap: Map<DayOfWeek, Int> = firstDayOfWeekMap(locale)
        // Throws when either day has no entry in the locale's map.
        val startIndex: Int = firstDayOfWeekMap[dayRange.startDay]!!
        val endIndex: Int = firstDayOfWeekMap[dayRange.endDay]!!

        return (endIndex - startIndex + 1).let { if (it < 1) -1 else it }
    }

    fun mergeTimeRanges(range: TimeRange, other: TimeRange): List<TimeRange> {
        return when {
            // Boundaries are inclusive, so touching ranges merge; e.g. 09:00–12:00 and 11:00–14:00
            // become 09:00–14:00, while disjoint ranges come back both, ordered by start.
            isTimeInRange(range.start, other) || isTimeInRange(range.end, other) ||
                    isTimeInRange(other.start, range) || isTimeInRange(other.end, range) -> listOf(
                TimeRange(
                    range.start.takeIf { it.isBefore(other.start) } ?: other.start,
                    range.end.takeIf { it.isAfter(other.end) } ?: other.end
                )
            )

            else -> listOf(range, other).sortedBy { it.start }
        }
    }

    fun formatTimeRange(range: TimeRange): String {
        val (start, end) = range
        // Zero-pads hours and minutes and drops seconds; e.g. 9:05 to 17:30 gives 09:05–17:30
        // joined by an en dash.
        return "${start.hour.toString().padStart(2, '0')}:${
            start.minute.toString().padStart(
                2,
                '0'
            )
        }–${end.hour.toString().padStart(2, '0')}:${end.minute.toString().padStart(2, '0')}"
    }

    fun formatDaysWithResource(
        dayRange: DayRange,
        context: Context,
        @StringRes resId: Int,
        dayNameLength: Int
    ): String {
        return context.getString(
            resId,
            formatDayName(dayRange.startDay, dayNameLength),
            formatDayName(dayRange.endDay, dayNameLength)
        )
    }

    fun formatDayName(week: DayOfWeek, length: Int): String {
        // Keeps the first length letters of the enum name, e.g. length 2 turns TUESDAY into Tu; a
        // length beyond the name throws.
        return week.toString().subSequence(0, length).toString().lowercase().replaceFirstChar { it.uppercase() }
    }

    fun isTimeInRange(time: LocalTime, range: TimeRange): Boolean {
        val (start, end) = range
        // Both ends count as inside the range.
        return (time == start || time.isAfter(start)) && (time == end || time.isBefore(end))
    }

    fun isFullDay(range: TimeRange): Boolean {
        val midnight = LocalTime.of(23, 59, 59)
        val start = LocalTime.of(0, 0, 0)
        // Only exactly 00:00:00 to 23:59:59 counts, so a range ending at 23:59:00 is not a full
        // day.
        return range.start == start && range.end == midnight
    }

    fun fillMissingDays(list: List<DayTradingHoursData>): List<DayTradingHoursData> {
        val data: MutableList<DayTradingHoursData> = list.toMutableList()
        val allDays: List<DayOfWeek> = listOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY
        )
        // An empty input yields seven closed days, Monday to Sunday, with no hours.
        if (list.isEmpty()) {
            allDays.forEach {
                data.add(DayTradingHoursData(it, emptyList(), false))
            }
            return data
        }
        val daysOfWeek: List<DayOfWeek> = list.map { it.day }
        // A list with a repeated day has more than seven entries, so it takes the appending path
        // and comes back as a copy.
        if (daysOfWeek.size == 7 && daysOfWeek.containsAll(allDays)) {
            return list
        }
        // Missing days are appended after the given ones, so the result is not sorted by weekday.
        allDays.forEach {
            if (!daysOfWeek.contains(it)) {
                data.add(DayTradingHoursData(it, emptyList(), false))
            }
        }
        return data
    }
}

/**
 * [ScheduleFormatter.formatDayRange] for this range, as the widgets' adapters call it.
 */
fun DayRange.formatDayRange(
    context: Context,
    @StringRes singleDayResId: Int,
    @StringRes multiDayResId: Int,
    dayNameLength: Int = 2
): String = ScheduleFormatter.formatDayRange(this, context, singleDayResId, multiDayResId, dayNameLength, null)
