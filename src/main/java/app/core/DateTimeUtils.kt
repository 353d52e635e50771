/*
 * Two small time helpers: one ranks the days of the week from a locale's first day, and the other
 * turns a millisecond count into a time of day.
 */
package app.core

import java.time.DayOfWeek
import java.time.LocalTime
import java.time.temporal.WeekFields

import java.util.Locale

fun firstDayOfWeekMap(locale: Locale): Map<DayOfWeek, Int> {
    val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
    // Any first day other than Monday, Saturday included, gets the Sunday-first order.
    val list = if (firstDayOfWeek == DayOfWeek.MONDAY) listOf(
        DayOfWeek.MONDAY,
        DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY,
        DayOfWeek.FRIDAY,
        DayOfWeek.SATURDAY,
        DayOfWeek.SUNDAY
    ) else listOf(
        DayOfWeek.SUNDAY,
        DayOfWeek.MONDAY,
        DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY,
        DayOfWeek.FRIDAY,
        DayOfWeek.SATURDAY
    )
    // Maps each day to its position; for example, Monday-first gives MONDAY to 0 and SUNDAY to 6.
    return list.withIndex().associate { (index, dayOfWeek) -> dayOfWeek to index }
}

fun millisToLocalTime(millis: Long): LocalTime {
    val seconds = millis / 1000L
    val minutesTotal = seconds / 60
    val hours = minutesTotal / 60
    val minutes = minutesTotal % 60
    val secondsL = seconds % 60
    return when {
        // A span of a day or more clamps to 23:59:59; for example, 90,061,000 ms is 25 h 1 m 1 s,
        // so it clamps.
        hours > 23L -> LocalTime.of(23, 59, 59)
        else -> LocalTime.of(hours.toInt(), minutes.toInt(), secondsL.toInt())
    }
}
