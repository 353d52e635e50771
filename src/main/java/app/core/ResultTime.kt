/*
 * Pairs a list of corrected time ranges with a remaining range that may be null.
 */
package app.core

data class ResultTime(
    val correctedTimeRanges: List<TimeRange>,
    val remainingTimeRange: TimeRange?,
)
