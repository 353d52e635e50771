package app.core

import java.math.BigDecimal

object PositiveInfinity : Decimal2() {
    override fun plus(other: Decimal2): Decimal2 {
        // Every infinite or NaN argument gives NaN.
        return when (other) {
            is PositiveInfinity, NegativeInfinity, NotAvailableAmount -> NotAvailableAmount
            // only a negative value flips the sign; zero keeps it positive
            is DecimalValue -> if (other != DecimalValue(BigDecimal.ZERO) && other <= DecimalValue(BigDecimal.ZERO)) {
                NegativeInfinity
            } else {
                PositiveInfinity
            }
        }
    }

    override fun times(other: Decimal2): Decimal2 {
        return when (other) {
            is PositiveInfinity, NotAvailableAmount -> NotAvailableAmount
            is NegativeInfinity -> PositiveInfinity
            is DecimalValue -> PositiveInfinity
        }
    }

    override fun toString(): String {
        return "+Inf"
    }


}
