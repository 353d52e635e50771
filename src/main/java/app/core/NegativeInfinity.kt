package app.core

import java.math.BigDecimal

/**
 * Singleton minus-infinity amount. Combining it with NotANumber always yields NotANumber, and
 * multiplying by PositiveInfinity keeps NegativeInfinity.
 */
object NegativeInfinity : Amount() {

    override fun plus(other: Amount): Amount = when (other) {
        is PositiveInfinity,
        NegativeInfinity,
        NotAvailableAmount -> NotAvailableAmount
        is DecimalValue -> {
            if (other != DecimalValue(BigDecimal.ZERO) && other <= DecimalValue(BigDecimal.ZERO)) PositiveInfinity
            else NegativeInfinity
        }
    }

    override fun times(other: Amount): Amount = when(other) {
        is NegativeInfinity,
        NotAvailableAmount -> NotAvailableAmount
        is PositiveInfinity -> NegativeInfinity
        is DecimalValue -> NegativeInfinity
    }

    override fun toString(): String = "-Inf"
}
