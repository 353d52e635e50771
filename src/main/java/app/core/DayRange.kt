/*
 * Pairs a start and end weekday as a value object whose equality and hash depend on both days and
 * nothing else.
 */
package app.core

import java.time.DayOfWeek

class DayRange(
    val startDay: DayOfWeek,
    val endDay: DayOfWeek
) {
    override fun toString(): String {
        return "DayOfWeekRange(startDay=$startDay, endDay=$endDay)"
    }

    override fun hashCode(): Int {
        // Order matters: swapping start and end usually yields a different hash.
        return startDay.hashCode() * 31 + endDay.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayRange) return false
        if (startDay != other.startDay) return false
        if (endDay != other.endDay) return false
        return true
    }
}
