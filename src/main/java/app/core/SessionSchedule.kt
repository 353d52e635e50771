/*
 * Describes a session on one weekday that can be tested for overlap.
 */
package app.core

import java.time.DayOfWeek

interface SessionSchedule {
    fun overlaps(other: SessionSchedule): Boolean
    val dayOfWeek: DayOfWeek
}
