/*
 * Positive infinity case of Decimal2, defining its results in addition and multiplication with the
 * other infinities, finite values and NotAvailableAmount.
 */
package app.core

import java.math.BigDecimal

object PositiveInfinity : Decimal2() {
    override fun plus(other: Decimal2): Decimal2 {
        // The opposite infinity or NaN gives NaN.
        return when (other) {
            is PositiveInfinity -> PositiveInfinity
            NegativeInfinity, NotAvailableAmount -> NotAvailableAmount
            // a finite value of any sign leaves the result positive
            is DecimalValue -> PositiveInfinity
        }
    }

    override fun times(other: Decimal2): Decimal2 {
        return when (other) {
            is PositiveInfinity -> PositiveInfinity
            NotAvailableAmount -> NotAvailableAmount
            is NegativeInfinity -> NegativeInfinity
            is DecimalValue -> when {
                // The sign of a finite factor decides the result by comparison with zero. For
                // example, -3 gives NegativeInfinity, 3 keeps PositiveInfinity, and zero gives
                // NotAvailableAmount.
                other < DecimalValue(BigDecimal.ZERO) -> NegativeInfinity
                other > DecimalValue(BigDecimal.ZERO) -> PositiveInfinity
                else -> NotAvailableAmount
            }
        }
    }

    override fun toString(): String {
        return "+Inf"
    }


}
