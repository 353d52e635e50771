/*
 * Pair of start and end times of day, with data-class equality and copying.
 */
package app.core

import java.time.LocalTime

data class TimeRange(val start: LocalTime, val end: LocalTime)
