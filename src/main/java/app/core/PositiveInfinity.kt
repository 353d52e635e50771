package app.core

import java.math.BigDecimal

object PositiveInfinity : Decimal2() {
    override fun min(other: Decimal2): Decimal2 {
        // Every infinite or NaN argument gives NaN.
        return when (other) {
            is PositiveInfinity, NegativeInfinity, NaN -> NaN
            // only a negative value flips the sign; zero keeps it positive
            is DecimalValue -> if (other != DecimalValue(BigDecimal.ZERO) && other <= DecimalValue(BigDecimal.ZERO)) {
                NegativeInfinity
            } else {
                PositiveInfinity
            }
        }
    }

    override fun max(other: Decimal2): Decimal2 {
        return when (other) {
            is PositiveInfinity, NaN -> NaN
            is NegativeInfinity -> PositiveInfinity
            is DecimalValue -> PositiveInfinity
        }
    }

    override fun toString(): String {
        return "+Inf"
    }


}
