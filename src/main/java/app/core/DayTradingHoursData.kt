/*
 * One weekday's trading ranges and tradable flag. overlaps is true only for another
 * DayTradingHoursData with equal ranges and flag, whatever its day.
 */
package app.core

import java.time.DayOfWeek

data class DayTradingHoursData(
    val day: DayOfWeek,
    val timeRanges: List<TimeRange>,
    val isTradable: Boolean
) : SessionSchedule {
    override val dayOfWeek: DayOfWeek get() = day

    override fun overlaps(other: SessionSchedule): Boolean =
        other is DayTradingHoursData
            && timeRanges == other.timeRanges
            && isTradable == other.isTradable
}
