package app.core

import java.time.DayOfWeek

data class DayTradingHoursData(
    override val day: DayOfWeek,
    val timeRanges: List<TimeRange>,
    val isTradable: Boolean
) : SessionSchedule {
    /**
     * Two schedules overlap only when both hold the same time ranges and tradability. The day is
     * not compared.
     */
    override fun overlaps(other: SessionSchedule): Boolean =
        other is DayTradingHoursData
            && timeRanges == other.timeRanges
            && isTradable == other.isTradable
}
