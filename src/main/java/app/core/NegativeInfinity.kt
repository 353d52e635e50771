/*
 * Negative infinity in the Amount type. It combines with other amounts by sign rules and yields
 * NotAvailableAmount where the outcome is undefined.
 */
package app.core

import java.math.BigDecimal

object NegativeInfinity : Amount() {

    override fun plus(other: Amount): Amount = when (other) {
        is PositiveInfinity,
        NotAvailableAmount -> NotAvailableAmount
        NegativeInfinity -> NegativeInfinity
        // a finite value of any sign leaves the result negative
        is DecimalValue -> NegativeInfinity
    }

    override fun times(other: Amount): Amount = when(other) {
        is NegativeInfinity -> PositiveInfinity
        NotAvailableAmount -> NotAvailableAmount
        is PositiveInfinity -> NegativeInfinity
        is DecimalValue -> when {
            other < DecimalValue(BigDecimal.ZERO) -> PositiveInfinity
            // After the negative check this branch matches only zero, so -Inf × 0 is
            // NotAvailableAmount, while -Inf × -2 is +Inf.
            other <= DecimalValue(BigDecimal.ZERO) -> NotAvailableAmount
            else -> NegativeInfinity
        }
    }

    override fun toString(): String = "-Inf"
}
