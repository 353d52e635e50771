/*
 * Describes one weekday's financing rule, a short value, a long value and a mode, and exposes the
 * weekday as a SessionSchedule. overlaps compares only the financing terms. equals also requires
 * the same day. hashCode is built from the same four fields that equals compares.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import java.time.DayOfWeek

/**
 * Financing payment rules.
 */
class DayFinancingData(
    /**
     * Financing day of week.
     */
    val day: DayOfWeek,
    /**
     * Financing value for short positions.
     */
    val shortValue: Decimal2,
    /**
     * Financing value for long positions.
     */
    val longValue: Decimal2,
    /**
     * Financing mode.
     */
    val financingMode: FinancingMode,
) : SessionSchedule {

    override val dayOfWeek: DayOfWeek
        get() = day

    /**
     * The day is ignored here. A Monday rule and a Friday rule that both have short 1.5, long -0.5
     * and the same mode overlap, although equals treats them as different.
     */
    override fun overlaps(other: SessionSchedule): Boolean = when {
        this === other -> true
        // An instance of any other SessionSchedule class never overlaps this one.
        javaClass != other.javaClass -> false
        else -> {
            other as DayFinancingData
            shortValue == other.shortValue &&
                longValue == other.longValue &&
                financingMode == other.financingMode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayFinancingData) return false

        if (day != other.day) return false
        if (shortValue != other.shortValue) return false
        if (longValue != other.longValue) return false
        if (financingMode != other.financingMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = day.hashCode() * 31
        result = HashUtils.combine(shortValue, result, 31)
        result = HashUtils.combine(longValue, result, 31)
        // The mode's hash is added last, on top of the combined day and value hashes.
        return financingMode.hashCode() + result
    }

    override fun toString(): String =
        "DayFinancingData(day=$day, shortValue=$shortValue, longValue=$longValue, " +
            "financingMode=$financingMode)"
}
